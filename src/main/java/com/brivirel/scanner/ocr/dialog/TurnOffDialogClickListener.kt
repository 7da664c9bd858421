/*
 * Handles both buttons of the turn-off confirmation dialog, with one instance per button chosen by
 * buttonIndex instead of which. A click dismisses the dialog, tracks the action, then tells the
 * fragment's view model the result.
 */
package com.brivirel.scanner.ocr.dialog

import android.content.DialogInterface
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrConsentAnalyticsEvent
import com.brivirel.scanner.analytics.event.ocr.TurnOffOCRConfirmationClosedEvent

class TurnOffDialogClickListener(
    private val dialogFragment: TurnOffAutoTextRecognitionDialogFragment,
    private val buttonIndex: Int
) : DialogInterface.OnClickListener {

    // index 0 keeps recognizing, any other index turns it off
    override fun onClick(dialog: DialogInterface, which: Int) {
        val action = when (buttonIndex) {
            0 -> {
                dialog.dismiss()
                TurnOffOCRConfirmationClosedEvent.Action.Cancel
            }

            else -> {
                dialog.dismiss()
                TurnOffOCRConfirmationClosedEvent.Action.OK
            }
        }
        val analyticsEvent = OcrConsentAnalyticsEvent(action)
        AnalyticsManager.tracker.track(analyticsEvent)
        // Passes true only for the OK action, which is any index other than 0.
        dialogFragment.viewModel.onRequestTurnOffAutoRecognizeText(action == TurnOffOCRConfirmationClosedEvent.Action.OK)
    }
}

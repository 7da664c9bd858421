/*
 * Handles the two buttons of the consent dialog. It sends the user's choice to the fragment's
 * shared export view model, logs a confirmed or declined consent event tagged with the dialog's
 * link source, and dismisses the dialog.
 */
package com.brivirel.scanner.privacy

import android.content.DialogInterface
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrConsentAnalyticsEvent
import com.brivirel.scanner.analytics.event.shareLink.ConsentScreenClosedEvent

class ConsentDialogClickListener(
    private val fragment: SharingFileTermsDialogFragment,
    private val choice: Boolean = true
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (choice) {
            with(fragment) {
                shareViewModel.onRequestPolicy(true)
                AnalyticsManager.tracker.track(
                    OcrConsentAnalyticsEvent(
                        navArgs.linkSource,
                        ConsentScreenClosedEvent.Action.Confirmed
                    )
                )
            }
            dialog.dismiss()
        } else {
            with(fragment) {
                shareViewModel.onRequestPolicy(false)
                AnalyticsManager.tracker.track(
                    OcrConsentAnalyticsEvent(
                        navArgs.linkSource,
                        ConsentScreenClosedEvent.Action.Declined
                    )
                )
            }
            dialog.dismiss()
        }
    }
}

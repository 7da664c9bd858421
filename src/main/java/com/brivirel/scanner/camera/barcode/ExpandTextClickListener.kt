/*
 * Handles the barcode dialog's expand switch and close view, depending on the mode it was built
 * with. In SHOW_ALL_TEXT mode it toggles the text view between three lines and unlimited lines,
 * keyed on the current maxLines, and updates the switch's label, arrow and scrolling. Any other
 * mode dismisses the dialog.
 */
package com.brivirel.scanner.camera.barcode

import android.text.method.ScrollingMovementMethod
import android.view.View
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.analytics.event.TutorialScanSettingsEvent
import com.brivirel.scanner.app.R

class ExpandTextClickListener(private val fragment: BarcodeInfoDialogFragment, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            BarcodeInfoDialogFragment.SHOW_ALL_TEXT -> {
                fragment.binding?.let { binding ->
                    val text = binding.recognizedTextView
                    // A maxLines of exactly 3, the value the fragment's layout listener sets, is
                    // read as collapsed. Any other value, such as Integer.MAX_VALUE after
                    // expanding, leads to collapsing.
                    val lines = text.maxLines
                    val button = binding.expandedSwitch
                    if (lines == 3) {
                        button.setText(R.string.collapse)
                        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down_white, 0)
                        text.maxLines = Integer.MAX_VALUE
                        // Unlimited lines combined with a scrolling movement method let long text
                        // scroll inside the view.
                        text.movementMethod = ScrollingMovementMethod()
                        AnalyticsManager.tracker.track(TutorialScanSettingsEvent("Show All Text Clicked"))
                    } else {
                        button.setText(R.string.see_all_text)
                        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_up_white, 0)
                        text.maxLines = 3
                        // Removing the movement method turns off the scrolling that expanding
                        // enabled.
                        text.movementMethod = null
                        text.text = text.text
                        AnalyticsManager.tracker.track(ScannerAnalyticsEvent("Collapse Text Clicked"))
                    }
                }
            }
            else -> {
                // Reached for the close view, which the fragment builds with mode 0.
                fragment.dismissAllowingStateLoss()
            }
        }

    }
}

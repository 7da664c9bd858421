/*
 * Drives the OCR screen's popup tips: the close view in a shown popup dismisses its window, and on
 * dismissal the controller tracks an analytics event for the long-tap tip only, then passes the
 * current tip to onTipClosed, with null reported as LONG_TAP.
 */
package com.brivirel.scanner.preview.ocr.tips

import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.ocr.OcrAnalyticsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.tips.PopupTipsController
import kotlin.jvm.functions.a_2
import org.koin.core.component.KoinComponent

class OCRPopupTipController(
    onPopupClick: a_2,
    onCloseClick: a_2,
    private val onTipClosed: (OCRTip) -> Unit
) : PopupTipsController(onPopupClick, onCloseClick), KoinComponent {

    /**
     * Converts 16 dp to pixels at the system density, truncated toward zero, once on first use;
     * density 2.625 gives 42 px.
     */
    private val defaultMargin by lazy { (16 * Resources.getSystem().displayMetrics.density).toInt() }
    private val onlyLatinTipBottomOffset by lazy { (16 * Resources.getSystem().displayMetrics.density).toInt() }

    var currentTip: OCRTip? = null

    override fun showPopup(view: View, window: PopupWindow) {
        // If the layout has no closeView, no close handler is attached.
        view.findViewById<View>(R.id.closeView)?.setOnClickListener {
            window.dismiss()
        }
    }

    override fun onPopupDismissed() {
        if (currentTip == OCRTip.LONG_TAP) {
            AnalyticsManager.tracker.track(OcrAnalyticsEvent("Select Text Hint Closed"))
        }

        onTipClosed(currentTip ?: OCRTip.LONG_TAP)
    }

    override fun getDefaultMargin() = defaultMargin
}

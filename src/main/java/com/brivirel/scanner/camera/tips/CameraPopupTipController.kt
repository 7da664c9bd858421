/*
 * Shows one-off camera tips next to camera controls. showAutoCaptureTip logs an analytics event,
 * then shows the auto-capture layout at Gravity.TOP with calcAutoCaptureTipTopOffset. bindPopup
 * makes both the "got it" view and the close view dismiss the window.
 */
package com.brivirel.scanner.camera.tips

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.brivirel.scanner.analytics.AnalyticsManager
import com.brivirel.scanner.analytics.event.CameraTipsShownEvent
import com.brivirel.scanner.analytics.event.ScannerAnalyticsEvent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.tips.PopupTipType
import com.brivirel.scanner.tips.AbstractPopupTipsController
import org.koin.core.component.KoinComponent

class CameraPopupTipController(shownHandler: (() -> Unit)?, dismissHandler: (() -> Unit)?) :
    AbstractPopupTipsController(shownHandler, dismissHandler), KoinComponent {

    override fun bindPopup(view: View, window: PopupWindow) {
        // Both lookups are nullable, so a layout missing either view still binds.
        view.findViewById<View>(R.id.gotItTextView)?.setOnClickListener { window.dismiss() }
        view.findViewById<View>(R.id.closeView)?.setOnClickListener { window.dismiss() }
    }

    private val tipBottomOffset = lazy {
        ::calcAutoCaptureTipTopOffset
    }

    /** The tip over the shutter sits just below the top of the shutter. */
    fun calcAutoCaptureTipTopOffset(anchor: View): Int = anchor.top

    /** The quality and check-angle tips sit above their anchor, measured from the bottom. */
    fun calcQualityTipBottomOffset(anchor: View): Int = anchor.rootView.measuredHeight - anchor.top

    /**
     * Uses the same root-height-minus-anchor-top formula as calcQualityTipBottomOffset; for
     * example, 1920 - 1600 gives 320.
     */
    fun calcCheckAngleTipBottomOffset(anchor: View): Int = anchor.rootView.measuredHeight - anchor.top

    fun showAutoCaptureTip(view: ImageView?) {
        (PopupTipType.Quality)
        // The event is tracked before the null check, so it is logged even when no anchor is
        // given.
        AnalyticsManager.tracker.track(ScannerAnalyticsEvent(CameraTipsShownEvent.Mode.AutoCapture, null))
        // With a null anchor, nothing is shown.
        view?.let { anchor: View ->
            this.show(
                view = anchor,
                gravity = Gravity.TOP,
                layoutRes = R.layout.auto_capture_off_tip_layout,
                offsetProvider = ::calcAutoCaptureTipTopOffset
            )
        }
    }
}

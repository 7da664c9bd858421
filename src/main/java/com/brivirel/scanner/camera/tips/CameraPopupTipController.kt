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
import com.brivirel.scanner.tips.PopupTipsController
import kotlin.jvm.functions.a_2
import org.koin.core.component.KoinComponent

internal class CameraPopupTipController(shownHandler: a_2, dismissHandler: a_2) :
    PopupTipsController(shownHandler, dismissHandler), KoinComponent {

    override fun showPopup(view: View, window: PopupWindow) {
        // Either view may be missing. Whichever one exists closes the tip.
        view.findViewById<View>(R.id.gotItTextView)?.setOnClickListener { window.dismiss() }
        view.findViewById<View>(R.id.closeView)?.setOnClickListener { window.dismiss() }
    }

    private val tipBottomOffset = lazy {
        CameraPopupTipAutoCaptureOffset
    }

    /**
     * A null view shows nothing, but the event below is tracked anyway.
     */
    fun showAutoCaptureTip(view: ImageView?) {
        (PopupTipType.Quality)
        // Tracked before the anchor check, so it counts requests rather than tips actually shown.
        AnalyticsManager.tracker.track(ScannerAnalyticsEvent(CameraTipsShownEvent.Mode.AutoCapture, null))
        view?.let { anchor: View ->
            this.showWithOffset(
                anchor = anchor,
                gravity = Gravity.TOP,
                layout = R.layout.auto_capture_off_tip_layout,
                offsetProducer = ::calcAutoCaptureTipTopOffset
            )
        }
    }
}

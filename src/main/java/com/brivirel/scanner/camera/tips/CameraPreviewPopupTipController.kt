package com.brivirel.scanner.camera.tips

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.brivirel.scanner.app.R
import com.brivirel.scanner.tips.PopupTipsController
import kotlin.jvm.functions.a_2
import kotlin.jvm.internal.i_2
import org.koin.core.component.KoinComponent

internal class CameraPreviewPopupTipController(shownHandler: a_2, dismissHandler: a_2) :
    PopupTipsController(shownHandler, dismissHandler),
    KoinComponent {

    override fun showPopup(view: View, window: PopupWindow) {
        val context = view.context
        val screenWidth = i_2.super_(context)
        val minMarginsPx = i_2.this_(64)

        // The usable width is the screen width less a fixed side margin.
        val width = (screenWidth - minMarginsPx)

        // End padding of the tip, derived from the available screen width
        val d = (width / 2 - i_2.this_(44)) / 2 - i_2.this_(24)

        // Only the end padding is set. The start, top and bottom padding are reset to 0.
        view.findViewById<ViewGroup>(R.id.tipView)?.setPadding(0, 0, d, 0)

        // A tap anywhere on the tip closes it.
        view.setOnClickListener {
            window.dismiss()
        }
    }

    private val tipBottomOffset = lazy {
        PreviewTipBottomOffset
    }

    companion object {

        /**
         * Anchored at the bottom, with its offset from calcPreviewTipBottomOffset.
         */
        fun CameraPreviewPopupTipController.showPreviewTip(view: View) {
            showWithOffset(
                anchor = view,
                gravity = Gravity.BOTTOM,
                layout = R.layout.preview_multi_mode_tip,
                offsetProducer = ::calcPreviewTipBottomOffset
            )
        }
    }
}

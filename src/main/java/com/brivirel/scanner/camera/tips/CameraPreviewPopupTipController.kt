/*
 * Shows the preview_multi_mode_tip layout above its anchor and sizes the tip's padding from the
 * screen width. showPreviewTip anchors it at Gravity.BOTTOM with calcPreviewTipBottomOffset.
 * bindPopup sets the padding on tipView and lets a tap anywhere on the popup dismiss it.
 */
package com.brivirel.scanner.camera.tips

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.brivirel.scanner.app.R
import com.brivirel.scanner.basescanner.utils.dpToPx
import com.brivirel.scanner.basescanner.utils.getScreenWidth
import com.brivirel.scanner.tips.AbstractPopupTipsController
import org.koin.core.component.KoinComponent

class CameraPreviewPopupTipController(shownHandler: (() -> Unit)?, dismissHandler: (() -> Unit)?) :
    AbstractPopupTipsController(shownHandler, dismissHandler),
    KoinComponent {

    override fun bindPopup(view: View, window: PopupWindow) {
        val context = view.context
        val screenWidth = getScreenWidth(context)
        // 64 dp is taken off the screen width as the total margin.
        val minMarginsPx = 64.dpToPx

        val width = (screenWidth - minMarginsPx)

        // End padding of the tip, derived from the available screen width
        val d = (width / 2 - 44.dpToPx) / 2 - 24.dpToPx

        // Only the right padding changes; the other sides are set to 0.
        view.findViewById<ViewGroup>(R.id.tipView)?.setPadding(0, 0, d, 0)

        // The click listener is on the popup's root view, so a tap anywhere on the tip closes it.
        view.setOnClickListener {
            window.dismiss()
        }
    }

    private val tipBottomOffset = lazy {
        ::calcPreviewTipBottomOffset
    }

    /** The tip sits above the page preview, measured from the bottom. */
    fun calcPreviewTipBottomOffset(anchor: View): Int = anchor.rootView.measuredHeight - anchor.top

    companion object {

        fun CameraPreviewPopupTipController.showPreviewTip(view: View) {
            show(
                view = view,
                gravity = Gravity.BOTTOM,
                layoutRes = R.layout.preview_multi_mode_tip,
                offsetProvider = ::calcPreviewTipBottomOffset
            )
        }
    }
}

/*
 * Shows a page-reorder popup tip anchored to a view at the bottom gravity, placed by an offset
 * measured from the anchor's bottom edge to its root's bottom. The base class's show receives the
 * offset function, and the popup's got-it and close views both just dismiss it.
 */
package com.brivirel.scanner.preview.tips

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import com.brivirel.scanner.app.R
import com.brivirel.scanner.tips.AbstractPopupTipsController
import com.brivirel.scanner.basescanner.utils.dpToPx
import org.koin.core.component.KoinComponent

class PreviewPopupTipController(
    onShow: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null
) : AbstractPopupTipsController(onShow, onDismiss), KoinComponent {
    /**
     * 116dp converted to pixels on first use.
     */
    val reorderTipBottomOffset: Int by lazy { 116.dpToPx }


    private fun calcReorderTipBottomOffset(it: View): Int {
        return it.computeReorderTipBottomOffset()
    }

    override fun bindPopup(rootView: View, popupWindow: PopupWindow) {
        // A view absent from the layout simply gets no listener.
        rootView.findViewById<View>(R.id.gotItTextView)?.setOnClickListener {
            dismissOnGotIt(popupWindow, it)
        }

        rootView.findViewById<View>(R.id.closeView)?.setOnClickListener {
            dismissOnClose(popupWindow, it)
        }
    }

    private fun dismissOnClose(popupWindow: PopupWindow, v: View) {
        popupWindow.dismiss()
    }

    private fun dismissOnGotIt(popupWindow: PopupWindow, v: View) {
        popupWindow.dismiss()
    }

    fun View.computeReorderTipBottomOffset(): Int {
        // Example: root measured height 2000, anchor bottom 1500, offset 300 gives 800.
        return rootView.measuredHeight - this.bottom + reorderTipBottomOffset
    }

    /** Shows the reorder tip anchored to [viewAnchor] once the view is laid out. */
    fun displayReorderTipPost(viewAnchor: View?) {
        // Posting waits for layout so bottom and measuredHeight are set; a null anchor shows
        // nothing.
        viewAnchor?.post {
            val layout = R.layout.reorder_pages_tip_layout
            show(viewAnchor, Gravity.BOTTOM, layout, ::calcReorderTipBottomOffset)
        }
    }

}

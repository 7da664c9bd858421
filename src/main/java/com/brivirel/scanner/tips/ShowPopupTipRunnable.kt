/*
 * Builds and shows one popup tip when run. It inflates the tip layout, sizes it to the root view's
 * width less the controller's margin on both sides, and hands the window to the controller for
 * positioning. The controller's show hook runs before display. Afterwards a layout listener on the
 * anchor and a dismiss listener receive the popup and the anchor's offset provider and gravity.
 */
package com.brivirel.scanner.tips

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import timber.log.Timber

class ShowPopupTipRunnable(
    private val anchor: View,
    @LayoutRes private val layoutResId: Int,
    private val controller: PopupTipsController,
    private val offsetProvider: (View) -> Int,
    private val gravity: Int
) : Runnable {

    override fun run() {
        // Returns without showing anything when the anchor has no context.
        val context = anchor.context ?: return
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = layoutInflater.inflate(layoutResId, null)
        if (contentView != null) {
            val rootView = anchor.rootView
            // With a 1080 px root and a 48 px margin, the popup is 984 px wide.
            val popupWidth = rootView.measuredWidth - 2 * controller.getDefaultMargin()
            val popupWindow = PopupWindow(contentView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            // Stored on the controller before positionPopup is called.
            controller.popupWindow = popupWindow

            controller.positionPopup(contentView, popupWindow)

            val initialVerticalOffset = offsetProvider(anchor)
            Timber.d("initialVerticalOffset $initialVerticalOffset")

            controller.invokeOnShow()

            popupWindow.showAtLocation(anchor, gravity, 0, initialVerticalOffset)

            val viewChangeListener = TipLayoutListener(popupWindow, offsetProvider, gravity)
            // Receives later layout changes of the anchor for as long as it stays registered.
            anchor.addOnLayoutChangeListener(viewChangeListener)

            popupWindow.setOnDismissListener(
                TipDismissListener(
                    anchor,
                    viewChangeListener,
                    controller,
                    contentView
                )
            )
        }
    }
}

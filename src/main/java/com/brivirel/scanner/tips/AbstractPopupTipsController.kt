/*
 * Shows an inflated tip layout in a PopupWindow over an anchor view and cleans up when it closes.
 * show defers its work through view.post, builds the window with createPopupWindow, lets the
 * subclass fill it in bindPopup, then places it vertically using offsetProvider. A
 * TipLayoutListener on the anchor receives later layout changes. Dismissal removes that listener,
 * calls onContentRemoved and the hide callback. popupWindow holds the latest window for isShowing
 * and dismiss.
 */
package com.brivirel.scanner.tips

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import timber.log.Timber

/**
 * General controller class responsible for tips show and hide.
 */
abstract class AbstractPopupTipsController(
    private val onShowCallback: (() -> Unit)?,
    private val onHideCallback: (() -> Unit)?
) {

    private var popupWindow: PopupWindow? = null

    @SuppressLint("InflateParams")
    open fun show(
        view: View,
        gravity: Int,
        @LayoutRes layoutRes: Int,
        offsetProvider: ((View) -> Int)
    ) {
        // The width below reads the root view's measured width when this posted block runs, not
        // when show is called.
        view.post {
            val context = view.context ?: return@post
            val inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            val content = inflater.inflate(layoutRes, null) ?: return@post

            // This overwrites the stored reference, so dismiss and isShowing act only on the
            // newest window.
            popupWindow = createPopupWindow(view, content)
            val window = popupWindow ?: return@post
            bindPopup(content, window)

            val initialVerticalOffset = offsetProvider(view)
            // Only log when a logging tree is planted
            if (Timber.treeCount > 0) {
                Timber.d("initialVerticalOffset $initialVerticalOffset")
            }
            // The show callback fires before the window is actually displayed.
            notifyShown()
            window.showAtLocation(
                view,
                gravity,
                0,
                initialVerticalOffset
            )

            val layoutChangeListener = TipLayoutListener(window, offsetProvider, gravity)
            view.addOnLayoutChangeListener(layoutChangeListener)
            // Any dismissal, by the user or through dismiss, takes this path, so the listener
            // never outlives the window.
            window.setOnDismissListener {
                view.removeOnLayoutChangeListener(layoutChangeListener)
                onContentRemoved(content)
                notifyHidden()
            }
        }
    }

    fun isShowing(): Boolean {
        return popupWindow?.isShowing ?: false
    }

    open fun notifyShown() {
        onShowCallback?.invoke()
    }

    open fun notifyHidden() {
        onHideCallback?.invoke()
    }

    open fun dismiss() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun createPopupWindow(addToView: View, content: View): PopupWindow {
        val margin = horizontalMargin()
        // For example, a 1080 px root with a 42 px margin (16dp at density 2.625) gives 996 px.
        val contentWidth = addToView.rootView.measuredWidth - margin * 2
        return PopupWindow(content, contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    }

    open fun onContentRemoved(content: View) {
        /* noop */
    }

    abstract fun bindPopup(content: View, popupWindow: PopupWindow)

    open fun horizontalMargin(): Int = defaultMargin

    private val defaultMargin: Int by lazy {
        // 16dp is converted with the system display metrics, not the view's own context.
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
    }

}

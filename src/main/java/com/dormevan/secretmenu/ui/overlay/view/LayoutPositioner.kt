package com.dormevan.secretmenu.ui.overlay.view

import android.view.View

/** Places the floating button at its saved position once the overlay has its size. */
internal class LayoutPositioner(
    private val state: Visible,
    private val overlay: View,
    private val button: View,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        overlay.removeOnLayoutChangeListener(this)
        placeAt(button, overlay.width * state.initialPosition.x, overlay.height * state.initialPosition.y)
    }
}

/** Puts [view] at ([x], [y]) of its parent, kept inside the parent. */
internal fun placeAt(view: View, x: Float, y: Float) {
    val parent = view.parent as? View
    view.x = if (parent == null) x else x.coerceIn(0f, (parent.width - view.width).coerceAtLeast(0).toFloat())
    view.y = if (parent == null) y else y.coerceIn(0f, (parent.height - view.height).coerceAtLeast(0).toFloat())
}

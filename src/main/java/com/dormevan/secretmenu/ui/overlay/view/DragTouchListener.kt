/*
 * Drags the floating button. A down stores the finger's offset inside the view. Moves past the
 * touch slop switch dragging on and place the view. An up after a drag reports the final position.
 */
package com.dormevan.secretmenu.ui.overlay.view

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Moves the floating button with the finger; a drag ends in [onDragCompleted] with the button's
 * new position, a touch that does not move stays a click.
 */
internal class DragTouchListener(private val onDragCompleted: (x: Float, y: Float) -> Unit) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // This is the touch's offset inside the view: rawX 300 on a view at x 250 gives
                // 50, so the view follows the finger without jumping.
                downX = event.rawX - view.x
                downY = event.rawY - view.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                // Once dragging has started, every move follows the finger; before that, only
                // movement beyond the slop starts a drag.
                if (dragging || abs(event.rawX - downX - view.x) > slop || abs(event.rawY - downY - view.y) > slop) {
                    dragging = true
                    placeAt(view, event.rawX - downX, event.rawY - downY)
                }
            }
            MotionEvent.ACTION_UP -> if (dragging) {
                onDragCompleted(view.x, view.y)
                return true
            }
        }
        // Returning false for a still touch lets the view's own touch handling treat it as a
        // click.
        return dragging
    }
}

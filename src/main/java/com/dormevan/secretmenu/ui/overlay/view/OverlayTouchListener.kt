package com.dormevan.secretmenu.ui.overlay.view

import android.view.MotionEvent

/** Sees every touch that reaches the overlay (the secret menu's gesture detector). */
internal fun interface OverlayTouchListener {
    fun onTouch(event: MotionEvent)
}

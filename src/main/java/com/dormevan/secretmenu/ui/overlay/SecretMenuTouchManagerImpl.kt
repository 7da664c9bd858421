/*
 * Detects the menu gesture. A down event that brings the pointer count to fingersCount starts one
 * timer coroutine on the main thread. Any finger going up, or a cancel, stops that timer.
 */
package com.dormevan.secretmenu.ui.overlay

import android.view.MotionEvent
import com.dormevan.secretmenu.ui.overlay.view.OverlayTouchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The secret menu's gesture: [fingersCount] fingers held on the screen for [delayMillis] run
 * [onTimeout]; lifting a finger before then cancels it.
 */
internal class SecretMenuTouchManagerImpl(
    private val fingersCount: Int,
    private val delayMillis: Long,
    private val onTimeout: () -> Unit,
) : OverlayTouchListener {
    private val scope = CoroutineScope(Dispatchers.Main)
    private var timer: Job? = null

    override fun onTouch(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->
                if (event.pointerCount >= fingersCount && timer == null) {
                    timer = scope.launch {
                        delay(delayMillis)
                        // The timer is cleared before onTimeout so the next gesture can start a
                        // new one.
                        timer = null
                        onTimeout()
                    }
                }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                timer?.cancel()
                timer = null
            }
        }
    }
}

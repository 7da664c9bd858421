/*
 * Waits the given number of milliseconds inside a coroutine, then invokes the context's
 * secretMenuLauncher.
 */
package com.dormevan.secretmenu.ui.overlay

import kotlinx.coroutines.delay

private class StartTimerAction(
    private val delayMillis: Long,
    private val context: PredefinedChoice,
) {
    suspend fun perform() {
        // Suspends without blocking the thread; if the coroutine is cancelled during the wait, the
        // launcher is never called.
        delay(delayMillis)
        context.secretMenuLauncher()
    }
}

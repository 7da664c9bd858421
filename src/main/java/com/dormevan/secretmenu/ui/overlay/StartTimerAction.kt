package com.dormevan.secretmenu.ui.overlay

import com.dormevan.secretmenu.SecretMenuRegistry
import com.dormevan.secretmenu.ui.SecretMenuOverlay
import kotlinx.coroutines.delay

/**
 * Waits timeoutMillis, then registers with the overlay's host. With zero fingers it passes the
 * application context, otherwise the application's base context (the overlay holds the
 * Application, never an activity).
 */
internal suspend fun startTimerAction(timeoutMillis: Long, holder: SecretMenuTouchManagerImpl) {
    delay(timeoutMillis)
    val overlay = holder.onTimeout as SecretMenuOverlay
    when (overlay.fingersCount) {
        0 -> (overlay.host as SecretMenuRegistry).register(overlay.context.applicationContext)
        else -> (overlay.host as SecretMenuRegistry).register(overlay.context.baseContext)
    }
}

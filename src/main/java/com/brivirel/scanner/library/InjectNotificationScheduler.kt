/*
 * Looks up a NotificationScheduler by class, with both remaining arguments null, on the object
 * obtained from the given component callbacks, at each invocation.
 */
package com.brivirel.scanner.library

import android.content.ComponentCallbacks
import com.brivirel.scanner.notifications.retain.NotificationScheduler

class InjectNotificationScheduler(
    private val callbacks: ComponentCallbacks
) : () -> NotificationScheduler {
    override fun invoke(): NotificationScheduler =
        kotlinx.coroutines.internal.a_2.catch_(callbacks).get(NotificationScheduler::class, null, null)
}

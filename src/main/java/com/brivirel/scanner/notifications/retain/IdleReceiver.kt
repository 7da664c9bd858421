/*
 * On each broadcast, asks the Koin-injected Scheduler to schedule the Idle retention notification,
 * which Scheduler books for 11:00 local time the next day.
 */
package com.brivirel.scanner.notifications.retain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IdleReceiver : BroadcastReceiver(), KoinComponent {

    private val scheduler by inject<Scheduler>()

    override fun onReceive(context: Context, intent: Intent) {
        scheduler.scheduleNotification(RetainNotification.Idle)
    }
}

/*
 * Handles the broadcast sent when a push notification is clicked. It reports the opening to
 * PushHandler, brings an activity to the front with the push extras, and then rebroadcasts the
 * click as NOTIFICATION_OPENED with the same extras. All three steps run in that order on the
 * intent's extras, which may be null.
 */
package com.brivirel.am4.push

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker

internal class Am4PushClickReceiver : BroadcastReceiver() {

    val application: Application get() = AppContext.app

    override fun onReceive(context: Context?, intent: Intent?) {
        with(intent?.extras) {
            PushHandler.onPushOpened(this)
            launchActivity(this)
            sendOpenedBroadcast(this)
        }
    }

    /**
     * Reopens the activity that the session tracker reports as current; when there is none, it
     * uses the package's launch intent instead.
     */
    fun launchActivity(extras: Bundle?) {
        val intent = SessionTracker.getInstance()
            .currentActivity?.let { Intent(application, it.javaClass) }
            ?: application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        launchIntent(intent, extras)
    }

    fun launchIntent(intent: Intent, extras: Bundle?) {
        // NEW_TASK is needed because startActivity is called on the application rather than on an
        // activity. CLEAR_TOP combined with SINGLE_TOP reuses an existing instance of the target
        // activity instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK

        extras?.let { intent.putExtras(it) }
        application.startActivity(intent)
    }

    fun sendOpenedBroadcast(extras: Bundle?) {
        val intent = Intent("com.brivirel.am4.NOTIFICATION_OPENED")
        extras?.let { intent.putExtras(it) }
        application.sendBroadcast(intent)
    }
}

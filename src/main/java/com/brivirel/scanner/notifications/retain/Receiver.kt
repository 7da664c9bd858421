/*
 * Shows a retain notification when a broadcast arrives, but at most once per three days. The text
 * comes from the string resource id in the intent's "description" extra, with Idle's text as the
 * fallback. The time of the last display is read from RetainNotificationSettings and written back
 * to it, and the same settings object formats the log message. Tapping the notification opens the
 * launcher activity in a fresh task.
 */
package com.brivirel.scanner.notifications.retain

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.core.app.NotificationCompat
import com.brivirel.scanner.app.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class Receiver : BroadcastReceiver(), KoinComponent {

    private val settings: RetainNotificationSettings by inject()
    private val notificationFactory = RetainNotificationFactory()

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without extras is ignored, so no notification appears and the stored
        // timestamp is left unchanged.
        intent.extras?.let { bundle ->
            val descriptionResId = bundle.getInt("description", 0).let {
                // getInt returns the default 0 when the extra is missing, and 0 is never a valid
                // resource id.
                if (it == 0) {
                    Timber.e("Empty notification description string res id")
                    RetainNotification.Idle.textResId
                } else {
                    it
                }
            }

            // If the id is not a string in this build, the notification still posts with empty
            // text; the enum lookup only serves to name it in the log.
            val desc = try {
                context.getString(descriptionResId)
            } catch (e: Resources.NotFoundException) {
                val retainNotificationName = RetainNotification.values()
                    .find { it.textResId == descriptionResId }?.name ?: "unknown"
                Timber.e("Can not found string with descriptionResId == $descriptionResId. It is $retainNotificationName retain notification")
                ""
            }

            val now = System.currentTimeMillis()
            // lastPushDisplayed is -1 before any notification, so the difference is roughly the
            // current epoch time and the check passes. For example, a notification shown two days
            // ago gives 172800000 ms, which is under 259200000, so this one is blocked.
            val timeIntervalFromLastPush = now - settings.lastPushDisplayed
            // At most one retain notification per 3 days
            val allow = timeIntervalFromLastPush > 259200000L
            Timber.d(
                "Notification ${if (allow) "" else "dis"}allowed. Because ${if (settings.lastPushDisplayed != -1L) {
                    "time from last notification ${settings.durationFormatter.formatDuration(timeIntervalFromLastPush)}"
                } else {
                    "retain notifications never displayed before"
                }}, when per notification interval ${settings.notificationInterval}"
            )
            if (allow) {
                val title = context.getString(R.string.retain_push_title)

                // The launcher screen, named so that this receiver does not need its class to build.
                val startIntent = Intent().setClassName(context, "com.brivirel.scanner.launch.LauncherActivity").apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    putExtra("STARTED_FROM_PARAM_NAME", "NOTIFICATION")
                }
                // Request code 0 is shared by every retain notification, and FLAG_IMMUTABLE states
                // the mutability that Android 12 and later require.
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    startIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )

                val builder = NotificationCompat.Builder(
                    context,
                    "Retain"
                )
                    .setContentTitle(title)
                    .setContentText(desc)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.img_scanner_push)
                // Auto-cancel removes the notification once the user taps it.
                builder.setAutoCancel(true)
                val notification: Notification = builder
                    .setStyle(NotificationCompat.BigTextStyle().bigText(desc))
                    .build()
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The fixed id 0 means a newer retain notification replaces one that is still
                // shown.
                notificationManager.notify(0, notification)
                // The time is stored only after a successful notify, so a blocked attempt does not
                // restart the three-day window.
                settings.lastPushDisplayed = System.currentTimeMillis()
            }
        }
    }
}

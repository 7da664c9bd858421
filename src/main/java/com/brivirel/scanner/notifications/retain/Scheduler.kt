/*
 * Books exact wake-up alarms that broadcast to Receiver with a retention notification's text
 * resource id, timed for 11:00 local time the next day. scheduleNotification checks that type's
 * flag in NotificationConfig, then cancels the pending alarm and sets a new one, while
 * cancelNotification only cancels. IdleReceiver calls scheduleNotification with Idle whenever
 * IdleScheduler's alarm fires.
 */
package com.brivirel.scanner.notifications.retain

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.StringRes
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import timber.log.Timber

class Scheduler(
    val context: Context,
    val config: NotificationConfig
) {
    private val alarmManager: AlarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
    private var locale = context.resolveLocale()

    fun scheduleNotification(notification: RetainNotification) {
        if (notification.isEnabled()) {
            // The text id travels as an extra. PendingIntent matching ignores extras, so all
            // notifications share one alarm slot, and scheduling one replaces whichever was
            // pending, its text included (FLAG_UPDATE_CURRENT).
            val pendingIntent = createPendingIntent(notification.textResId)
            cancelPending(pendingIntent)

            // The offset is fixed at one day, so the target is tomorrow at 11:00 whatever the
            // current hour.
            val scheduleTimeMillis =
                daysFromNowMillis(1)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        scheduleTimeMillis,
                        pendingIntent
                    )
                }
            } else {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    scheduleTimeMillis,
                    pendingIntent
                )
            }
            Timber.d("Scheduled notification $notification on ${formatTime(scheduleTimeMillis)}")
        } else {
            Timber.d("Notification $notification turned off via config")
        }
    }

    /**
     * The when has no else, so adding a RetainNotification case will not compile until it is
     * mapped to a config flag here.
     */
    private fun RetainNotification.isEnabled(): Boolean =
        when (this) {
            RetainNotification.UnsharedDoc -> config.isUnsharedDocEnabled
            RetainNotification.Idle -> config.isIdleEnabled
        }

    fun cancelNotification() {
        // Passing no text id still cancels whichever notification is pending, because the alarm is
        // matched without its extras.
        val idlePendingIntent = createPendingIntent()
        cancelPending(idlePendingIntent)
    }

    private fun createPendingIntent(@StringRes descriptionResId: Int? = null): PendingIntent {
        val intent = Intent(context, Receiver::class.java)
        if (descriptionResId != null) {
            // The id is stored under the key "description" and left out when the intent is built
            // only to cancel.
            intent.putExtra("description", descriptionResId)
        }
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    // Target time is 11:00:00 local time, the given number of days ahead
    private fun daysFromNowMillis(days: Int): Long {
        val calendar = GregorianCalendar()
        calendar.set(Calendar.HOUR_OF_DAY, 11)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        // Called at 14:20:37 on a month's last day with days = 1, this gives 11:00:00 on the next
        // month's first day. MILLISECOND is not reset, so the current millisecond carries over.
        calendar.add(Calendar.DATE, days)
        return calendar.timeInMillis
    }

    private fun cancelPending(intent: PendingIntent) {
        alarmManager.cancel(intent)
        Timber.d("Previous notification schedule canceled")
    }

    /**
     * Takes the first configuration locale on Android 7 and later, and the legacy single field
     * before that. It only shapes the log timestamps from formatTime.
     */
    private fun Context.resolveLocale(): Locale {
        return resources.configuration.let { configuration ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.locales[0]
            } else {
                configuration.locale
            }
        }
    }

    private fun formatTime(millis: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(millis)
    }
}

/*
 * Keeps one exact wake-up alarm aimed at IdleReceiver, four days after the latest scheduleIdle
 * call. Each call cancels the previous alarm first, so repeated calls push the deadline back, and
 * cancelIdle removes it. When the alarm fires, IdleReceiver passes control to Scheduler.
 */
package com.brivirel.scanner.notifications.retain

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import timber.log.Timber

class IdleScheduler(
    val context: Context,
    val config: NotificationConfig
) {
    private val alarmManager: AlarmManager by lazy {
        context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    }
    private var locale = context.resolveLocale()

    /**
     * scheduleIdle and cancelIdle both build this intent the same way, so a cancel matches the
     * alarm that was set. Its IdleReceiver component also keeps it apart from Scheduler's Receiver
     * alarm, even though both use request code 0.
     */
    private fun createIdlePendingIntent(): PendingIntent {
        val intent = Intent(context, IdleReceiver::class.java)
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun cancelIdle() {
        val idlePendingIntent = createIdlePendingIntent()
        cancelPending(idlePendingIntent)
    }

    fun scheduleIdle() {
        if (config.isIdleEnabled) {
            val idlePendingIntent = createIdlePendingIntent()
            cancelPending(idlePendingIntent)

            // Adds four calendar days and keeps the current time of day, so a call on Monday at
            // 09:30 sets the alarm for Friday at 09:30.
            val idleTimeMillis = daysFromNowMillis(4)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // On Android 12 and later, setExact needs the exact-alarm permission, and this
                // check guards the call.
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        idleTimeMillis,
                        idlePendingIntent
                    )
                }
            } else {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    idleTimeMillis,
                    idlePendingIntent
                )
            }
            Timber.d("Scheduled idle on ${formatTime(idleTimeMillis)}")
        } else {
            Timber.d("Scheduled idle turned off via config")
        }
    }

    private fun daysFromNowMillis(days: Int): Long {
        val calendar = GregorianCalendar()
        calendar.add(Calendar.DATE, days)
        return calendar.timeInMillis
    }

    private fun cancelPending(intent: PendingIntent) {
        alarmManager.cancel(intent)
        Timber.d("Previous idles canceled")
    }

    /**
     * Takes the first locale in the configuration's list on Android 7 and later, and the single
     * legacy field before that. It is used only to format log timestamps.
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

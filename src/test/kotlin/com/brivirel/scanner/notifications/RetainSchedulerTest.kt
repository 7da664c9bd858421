package com.brivirel.scanner.notifications

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.brivirel.scanner.notifications.retain.IdleReceiver
import com.brivirel.scanner.notifications.retain.IdleScheduler
import com.brivirel.scanner.notifications.retain.NotificationConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

// F11: the idle retain notification is scheduled as an exact alarm four days ahead, aimed at IdleReceiver.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RetainSchedulerTest {

    @Test
    fun idleNotificationIsScheduledForIdleReceiver() {
        val context = RuntimeEnvironment.getApplication()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        IdleScheduler(context, NotificationConfig()).scheduleIdle()
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        assertEquals(IdleReceiver::class.java.name, shadowOf(alarm!!.operation).savedIntent.component!!.className)
        val days = (alarm.triggerAtTime - System.currentTimeMillis()) / 86_400_000.0
        assert(days > 3.0 && days <= 4.5) { "idle alarm $days days ahead" }

        IdleScheduler(context, NotificationConfig(isIdleEnabled = false)).cancelIdle()
        assertNull(alarms.nextScheduledAlarm)
    }
}

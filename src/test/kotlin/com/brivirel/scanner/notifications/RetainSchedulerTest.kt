package com.brivirel.scanner.notifications

import android.app.AlarmManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.brivirel.scanner.notifications.retain.IdleReceiver
import com.brivirel.scanner.notifications.retain.IdleScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

// F11: the app's idle scheduler (its Koin single) schedules the idle retain notification as an exact alarm four days ahead, aimed at IdleReceiver.
@RunWith(RobolectricTestRunner::class)
class RetainSchedulerTest {

    @Test
    fun idleNotificationIsScheduledForIdleReceiver() {
        val context = RuntimeEnvironment.getApplication()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

        val scheduler = GlobalContext.get().get<IdleScheduler>()
        scheduler.scheduleIdle()
        val alarm = alarms.nextScheduledAlarm
        assertNotNull(alarm)
        assertEquals(IdleReceiver::class.java.name, shadowOf(alarm!!.operation).savedIntent.component!!.className)
        val days = (alarm.triggerAtTime - System.currentTimeMillis()) / 86_400_000.0
        assert(days > 3.0 && days <= 4.5) { "idle alarm $days days ahead" }

        scheduler.cancelIdle()
        assertNull(alarms.nextScheduledAlarm)
    }
}

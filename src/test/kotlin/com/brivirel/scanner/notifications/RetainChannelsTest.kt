package com.brivirel.scanner.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.brivirel.scanner.app.R
import com.brivirel.scanner.notifications.retain.IdleReceiver
import com.brivirel.scanner.notifications.retain.Receiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

// F11: the app's start (its initializer list) creates the "Retain" and "Share" notification channels that the receivers post to.
@RunWith(RobolectricTestRunner::class)
class RetainChannelsTest {

    @Test
    fun appStartCreatesNotificationChannels() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(manager.getNotificationChannel("Retain"))
        assertNotNull(manager.getNotificationChannel("Share"))
    }

    // The idle alarm's receiver queues the retain notification through the app's scheduler; its alarm's receiver posts it.
    @Test
    fun idleAlarmLeadsToOneRetainNotification() {
        val context = RuntimeEnvironment.getApplication()
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        IdleReceiver().onReceive(context, Intent(context, IdleReceiver::class.java))

        val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm
        val intent = shadowOf(alarm!!.operation).savedIntent
        assertEquals(Receiver::class.java.name, intent.component!!.className)
        Receiver().onReceive(context, intent)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(context.getString(R.string.idle_push_description), shadowOf(shadowOf(manager).allNotifications.single()).contentText)
    }
}

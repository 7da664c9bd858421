package com.brivirel.scanner.notifications

import android.app.NotificationManager
import android.content.Context
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The app's start (its initializer list) creates the "Retain" and "Share" notification channels that the receivers post to.
@RunWith(RobolectricTestRunner::class)
class RetainChannelsTest {

    @Test
    fun appStartCreatesNotificationChannels() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(manager.getNotificationChannel("Retain"))
        assertNotNull(manager.getNotificationChannel("Share"))
    }
}

package com.brivirel.am4

import android.app.Notification
import android.app.NotificationManager
import com.brivirel.am4.configuration.ConfigurationData
import com.brivirel.am4.push.Am4FirebaseMessagingService
import com.brivirel.android.AppContext
import com.brivirel.scanner.waitFor
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class Am4PushTest {

    /** H6: a campaign push is shown as a notification that opens the app, and its receipt is reported to the server. */
    @Test
    fun campaignPushIsShownAndItsReceiptReported() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.app = app
        val server = LocalServer.start()
        SessionManager.configuration = ConfigurationData("key", System.getProperty(LocalServer.URL_PROPERTY), null, "secret", true, null, 20L, null)
        // On a device the manifest's startup provider initializes WorkManager; Robolectric runs no provider.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val message = RemoteMessage.Builder("app@fcm").setData(
            mapOf("source" to "am4g", "title" to "Scan more", "body" to "Try the new filters", "cmpId" to "spring")
        ).build()

        Robolectric.setupService(Am4FirebaseMessagingService::class.java).onMessageReceived(message)

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Scan more", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.packageName, shadowOf(shown.contentIntent).savedIntent.component!!.packageName)
        waitFor { server.received("/api/push/delivered").any { it.body.contains("\"campaign_id\":\"spring\"") } }
    }
}

package com.brivirel.am4

import android.app.Notification
import android.app.NotificationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brivirel.am4.configuration.ConfigurationData
import com.brivirel.am4.push.Am4FirebaseMessagingService
import com.brivirel.am4.push.Am4PushClickReceiver
import com.brivirel.android.AppContext
import com.brivirel.android.SavedStatics
import com.brivirel.scanner.dropStartedComponents
import com.brivirel.scanner.waitFor
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class Am4PushTest {

    // The process statics the tests set are put back after each, with the WorkManager; the click test's pending spot is dropped.
    @get:Rule val statics = SavedStatics(SessionManager::class.java.getField("session"))

    @After
    fun dropStarted() {
        SessionManager.pendingQueueHolder.pending().spots.removeAll { it.name == "push_spot" }
        dropStartedComponents()
    }

    /** A campaign push is shown as a notification that opens the app, and its receipt is reported to the server. */
    @Test
    fun campaignPushIsShownAndItsReceiptReported() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.app = app
        val server = LocalServer.start()
        SessionManager.configuration = ConfigurationData("key", System.getProperty(LocalServer.URL_PROPERTY), null, "secret", true, null, 20L, null)
        // On a device the manifest's startup provider initializes WorkManager; Robolectric runs no provider, so this test
        // does (and drops it after). The receipt report waits for a validated network and runs in the app's default
        // process, which a device names after the package: Robolectric validates no network and names no process, so the
        // device's are given.
        WorkManager.initialize(app, Configuration.Builder().build())
        WorkManagerImpl.getInstance(app).applicationContext.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val message = RemoteMessage.Builder("app@fcm").setData(
            mapOf("source" to "am4g", "title" to "Scan more", "body" to "Try the new filters", "cmpId" to "spring")
        ).build()

        Robolectric.setupService(Am4FirebaseMessagingService::class.java).onMessageReceived(message)

        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Scan more", shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.packageName, shadowOf(shown.contentIntent).savedIntent.component!!.packageName)
        val delivered = { server.received("/api/push/delivered").any { it.body.contains("\"campaign_id\":\"spring\"") } }
        waitFor(condition = delivered)
        assertTrue(delivered())
        // A click (the receiver the manifest names) opens the app (its tracked screen, else its launcher).
        Am4PushClickReceiver().onReceive(app, android.content.Intent())
        assertEquals(app.packageName, shadowOf(app).nextStartedActivity.component!!.packageName)
    }

    /** A tap on a campaign push (the click receiver) reports it to AM4 once: its spot waits for the session, the opened screen gets it marked. */
    @Test
    fun pushClickReportsItsSpotOnce() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.app = app
        SessionManager.session = null // no AM4 session yet: the spot waits in the pending queue
        val click = android.content.Intent().putExtra("source", "am4g").putExtra("spot", "push_spot").putExtra("cmpId", "spring")

        Am4PushClickReceiver().onReceive(app, click)

        assertEquals(true, shadowOf(app).nextStartedActivity.getBooleanExtra("am4_push_processed", false))
        assertEquals(1, SessionManager.pendingQueueHolder.pending().spots.count { it.name == "push_spot" })
    }
}

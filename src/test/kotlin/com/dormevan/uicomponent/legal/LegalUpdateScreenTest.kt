package com.dormevan.uicomponent.legal

import android.os.Looper
import com.brivirel.scanner.legal.LegalUpdateActivity
import com.dormevan.legal.Legal
import com.dormevan.legal.privacy.RetentionDuration
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.legal.privacy.TrackingItem
import com.dormevan.legal.privacy.internal.privacySettingsDataStore
import com.dormevan.secretmenu.screenTexts
import com.dormevan.secretmenu.tap
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.LocalServer

/** The legal-update screen over the app's Legal tells of the updated privacy notice; agreeing records it on the server and closes the screen. */
@RunWith(RobolectricTestRunner::class)
class LegalUpdateScreenTest {
    /** Runs the main looper's clock on (Compose frames) while the screen's background work goes on, until [condition] holds, at most ~10 s. */
    private fun waitWithFrames(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun agreeingToTheUpdatedNoticeRecordsItAndClosesTheScreen() {
        val server = LocalServer.start()
        val before = server.received("/v2/users/legal").size
        val legal = GlobalContext.get().get<Legal>()
        // The privacy choices live in one data store for the whole run: this test starts with none stored (and puts back what was).
        val choices = RuntimeEnvironment.getApplication().privacySettingsDataStore
        val saved = runBlocking { choices.data.first() }
        try {
            // A tracker whose consent was never asked makes the privacy notice due.
            runBlocking {
                choices.edit { it.clear() }
                legal.privacyStore.registerTracker(
                    object : TrackingItem("update-test", TrackingCategory.ANALYTICS, "Usage statistics", RetentionDuration.DEFAULT, null, false, {}) {}
                )
            }

            val controller = Robolectric.buildActivity(LegalUpdateActivity::class.java).setup()
            val screen = controller.get()
            waitWithFrames { screenTexts().any { "We have updated our Privacy Notice" in it } }
            assertTrue(screenTexts().toString(), screenTexts().any { "We have updated our Privacy Notice" in it })

            tap("Agree")
            // The acknowledgement is sent in the background; once the server has answered, the notice is not due any more.
            fun due() = runBlocking { legal.shouldAcknowledgeNewPNVersion() }
            waitWithFrames { server.received("/v2/users/legal").size > before && !due() }
            assertTrue(screen.isFinishing)
            assertTrue(server.received("/v2/users/legal").drop(before).single().body.contains("\"version\""))
            assertFalse("the notice is not due any more", due())
            controller.pause().stop().destroy()
            // The screen's last frame runs, so no frame stays pending for the next test's Compose screens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            runBlocking { choices.updateData { saved } }
        }
    }
}

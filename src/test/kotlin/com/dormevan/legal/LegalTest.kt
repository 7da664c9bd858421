package com.dormevan.legal

import android.app.Application
import android.os.Looper
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.legal.privacy.RetentionDuration
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.legal.privacy.TrackingItem
import com.dormevan.oracle.OracleTestDoubles
import com.dormevan.oracle.OracleStoreCompanion
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.LocalServer
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegalTest {

    @get:Rule val privacyChoices = FreshPrivacyChoices()

    @Test
    fun newTrackersAskForConsentAndAcceptanceIsSentToTheServer() = runBlocking {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val service = OracleTestDoubles.service(app)
        val store = OracleStoreCompanion.getInstance(app, service, OracleTestDoubles.spiderSense, null) as OracleResponseStoreImpl
        store.tryRefresh(retry = 1, delay = 1.seconds)
        while (store.stateFlow.first() == null) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val legal = LegalProvider.INSTANCE.getInstance(app, store, service, OracleTestDoubles.spiderSense, null)

        // The server asks for no notification and no tracker is known yet.
        assertFalse(legal.shouldShowLegalUpdatesNotification())

        // A tracker whose consent was never asked makes the privacy notice come up.
        legal.privacyStore.registerTracker(
            object : TrackingItem("analytics", TrackingCategory.ANALYTICS, "Usage statistics", RetentionDuration.DEFAULT, null, false, {}) {}
        )
        assertTrue(legal.shouldAcknowledgeNewPNVersion())
        legal.privacyStore.setAllTrackersActive(false)
        assertFalse(legal.shouldAcknowledgeNewPNVersion())

        // Accepting sends the versions of the setup's documents.
        assertTrue(legal.notifyPrivacyNoticeAcknowledgedAndToSAccepted() is EitherSuccess)
        val body = server.received("/v2/users/legal").last().body
        assertTrue(body, body.contains("\"version\":\"1\""))
        assertEquals(false, legal.shouldShowLegalUpdatesNotification())
    }
}

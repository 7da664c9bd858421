package com.dormevan.legal

import com.dormevan.core.functional.EitherSuccess
import com.dormevan.legal.privacy.RetentionDuration
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.legal.privacy.TrackingItem
import com.dormevan.oracle.OracleResponseStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.brivirel.scanner.waitFor
import com.dormevan.oracle.storeServerSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class LegalTest {

    @get:Rule val privacyChoices = FreshPrivacyChoices()

    @Test
    fun newTrackersAskForConsentAndAcceptanceIsSentToTheServer() = runBlocking {
        val server = LocalServer.start()
        // Other tests' apps record their acceptance on the same server: only this test's request counts.
        val before = server.received("/v2/users/legal").size
        // The app's Legal reads the setup that the start downloads from Oracle.
        val store = GlobalContext.get().get<OracleResponseStore>()
        // Whatever ran before, the app's store takes the server's setup now (the start's own download may not have run).
        storeServerSetup()
        waitFor(1000) { runBlocking { store.stateFlow.first() } != null }
        val legal = GlobalContext.get().get<Legal>()
        // The legal state lives in one data store for the whole run: this test puts back what was (the privacy choices:
        // FreshPrivacyChoices).
        val app = RuntimeEnvironment.getApplication()
        val savedLegal = app.dataStore.data.first()
        try {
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
            val body = server.received("/v2/users/legal").drop(before).last().body
            assertTrue(body, body.contains("\"version\":\"1\""))
            assertEquals(false, legal.shouldShowLegalUpdatesNotification())
        } finally {
            app.dataStore.updateData { savedLegal }
        }
    }
}

package com.brivirel.scanner.legal

import android.content.Intent
import android.os.Looper
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.bsplibs.oracle.OracleSettings
import com.brivirel.scanner.bsplibs.oracle.fetchedOracle
import com.brivirel.scanner.waitFor
import com.dormevan.legal.FreshPrivacyChoices
import com.dormevan.legal.Legal
import com.dormevan.legal.privacy.Tracker
import com.dormevan.secretmenu.screenTexts
import com.dormevan.secretmenu.tap
import com.renlarix.sdk.RenlaRix
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With in-app tracking on in the remote settings, the main screen's start registers the app's trackers and opens the privacy banner, which offers the choice and the privacy settings; accepting stores it. */
@RunWith(RobolectricTestRunner::class)
class LegalFlowTest {

    @get:Rule val privacyChoices = FreshPrivacyChoices()

    @Test
    fun trackingOnRegistersTheAppTrackersAndOpensThePrivacyBanner() {
        val koin = GlobalContext.get()
        val legal = koin.get<Legal>()
        val oracle = fetchedOracle()
        val saved = oracle.settings
        val savedPreferences = RenlaRix.getPrivacyPreferences()
        try {
            oracle.settings = OracleSettings(emptyMap(), false, emptyList(), isInAppTrackingEnabled = true)
            val main = Robolectric.buildActivity(NavigatorActivity::class.java).setup()
            val started = mutableListOf<Intent>()
            waitFor(500) {
                generateSequence { shadowOf(main.get()).nextStartedActivity }.forEach { started += it }
                started.any { it.component?.className == PrivacyBannerActivity::class.java.name }
            }
            val intent = started.first { it.component?.className == PrivacyBannerActivity::class.java.name }
            // The app's ad and analytics SDKs are now trackers whose consent the banner asks for.
            assertTrue(runBlocking { legal.privacyStore.getTrackers() }.any { it is Tracker.AppLovin })

            val banner = Robolectric.buildActivity(PrivacyBannerActivity::class.java, intent).setup()
            waitFor { "Accept and continue" in screenTexts() }
            assertTrue(screenTexts().toString(), "Accept and continue" in screenTexts())
            // Its "Customize" opens the privacy settings screen, whose "Done" closes it.
            tap("Customize")
            val settingsIntent = shadowOf(banner.get()).nextStartedActivity
            assertEquals(PrivacySettingsActivity::class.java.name, settingsIntent.component?.className)
            val settings = Robolectric.buildActivity(PrivacySettingsActivity::class.java, settingsIntent).setup()
            waitFor { "Done" in screenTexts() }
            tap("Done")
            waitFor { settings.get().isFinishing }
            assertTrue(settings.get().isFinishing)
            settings.pause().stop().destroy()
            // Accepting turns the app's trackers on, stores the choice (a tracker registered anew, as on the next start,
            // reads it back, and the banner is not due any more) and closes the banner.
            tap("Accept and continue")
            waitFor { banner.get().isFinishing }
            assertTrue(banner.get().isFinishing)
            assertTrue(runBlocking { legal.privacyStore.getTrackers() }.filterIsInstance<Tracker.AppLovin>().single().isEnabled)
            val reread = Tracker.AppLovin(main.get(), false) {}
            runBlocking { legal.privacyStore.registerTracker(reread) }
            assertTrue(reread.isEnabled)
            assertFalse(runBlocking { legal.privacyStore.shouldRequestPreferences() })
            // RenlaRix is let track too: its do-not-track flag is off.
            assertFalse(RenlaRix.getPrivacyPreferences().isDoNotTrack)
            banner.pause().stop().destroy()
            main.pause().stop().destroy()
            // The screen's last frame runs, so no frame stays pending for the next test's Compose screens.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        } finally {
            oracle.settings = saved
            RenlaRix.setPrivacyPreferences(savedPreferences)
        }
    }

}

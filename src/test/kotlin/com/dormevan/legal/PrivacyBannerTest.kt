package com.dormevan.legal

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.brivirel.scanner.waitFor
import com.dormevan.legal.privacy.RetentionDuration
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.legal.privacy.TrackingItem
import com.dormevan.pico.PicoInstance
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsScreen
import com.dormevan.legal.privacy.ui.settings.PrivacySettingsViewModel
import com.dormevan.secretmenu.nodes
import com.dormevan.secretmenu.tap
import com.dormevan.secretmenu.texts
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The privacy settings over the app's Legal: the user's choice is stored, the trackers follow it at once, the screen closes. (The banner's accept: LegalFlowTest.) */
@RunWith(RobolectricTestRunner::class)
class PrivacyBannerTest {

    @get:Rule val privacyChoices = FreshPrivacyChoices()

    @Test
    fun aTrackerSwitchedOnInTheSettingsIsStoredWhenDone() {
        val legal = GlobalContext.get().get<Legal>()
        var consent: Boolean? = null
        val tracker = object : TrackingItem(
            "settings-test", TrackingCategory.PROFILING, "Ads that fit", RetentionDuration.DEFAULT, null, false, { consent = it }
        ) {}
        runBlocking { legal.privacyStore.registerTracker(tracker) }

        var dismissed: Boolean? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            PrivacySettingsScreen(
                viewModel = PrivacySettingsViewModel(GlobalContext.get().get<PicoInstance>(), legal),
                onDismiss = { dismissed = it },
            )
        }
        // The profiling section opens on a tap and lists the tracker with its switch.
        tap("Profiling")
        val switch = nodes().first { node ->
            node.config.contains(SemanticsProperties.ToggleableState) && node.parent?.let { texts(it).contains("settings-test") } == true
        }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { consent == true }
        assertEquals("the tracker's SDK is told at once", true, consent)

        tap("Done")
        waitFor { dismissed != null }
        assertEquals(true, dismissed)
        // The stored choice: the tracker registered anew, as on the app's next start, reads it back from the store.
        val reread = object : TrackingItem(
            "settings-test", TrackingCategory.PROFILING, "Ads that fit", RetentionDuration.DEFAULT, null, false, {}
        ) {}
        runBlocking { legal.privacyStore.registerTracker(reread) }
        assertTrue("the choice is stored", reread.isEnabled)
    }
}

package com.brivirel.scanner.help

import com.brivirel.android.web.help.DeviceJsInterface
import com.brivirel.android.web.help.HelpFragment
import com.brivirel.android.web.help.HelpManager
import androidx.preference.Preference
import com.brivirel.scanner.app.R
import com.brivirel.scanner.camera.hostFragment
import com.brivirel.scanner.settings.SettingRootFragment
import com.brivirel.scanner.settings.SettingsFragment
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {

    /**
     * "Contact support" in the settings opens the help screen, which shows the bundled page of the user's
     * language, price and theme, with the app's JS bridge.
     */
    @Test
    fun helpShowsTheBundledPageWithItsBridge() {
        val app = RuntimeEnvironment.getApplication()
        // The app's start ran the platform SDK (PlatformsInitializer), whose Web module read web/web_config.json
        // and initialised the help manager.
        assertTrue(HelpManager.initialized)

        val root = SettingRootFragment()
        val host = hostFragment(root).get()
        val settings = root.childFragmentManager.findFragmentById(R.id.fragment_settings) as SettingsFragment
        settings.findPreference<Preference>(host.getString(R.string.pref_key_support))!!.performClick()
        val help = shadowOf(host).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, help.component?.className)

        Robolectric.buildActivity(HelpActivity::class.java, help).setup().use {
            val webView = HelpManager.webView!!
            waitFor(1000) { shadowOf(webView).lastLoadedUrl != null }
            val page = "web/help/help_EN_free_light.html"
            assertEquals("file:///android_asset/$page", shadowOf(webView).lastLoadedUrl)
            app.assets.open(page).close()
            // HelpMoreInitializer (run at the app's start) gave the help its bridge.
            assertTrue(shadowOf(webView).getJavascriptInterface("AndroidFunction") is DeviceJsInterface)
        }
    }

    /** Turning the device recreates the help screen, which still shows a single help page. */
    @Test
    fun turnedHelpScreenShowsOneHelpPage() {
        Robolectric.buildActivity(HelpActivity::class.java).setup().use {
            RuntimeEnvironment.setQualifiers("+land")
            it.recreate()
            assertEquals(1, it.get().supportFragmentManager.fragments.count { fragment -> fragment is HelpFragment })
        }
    }
}

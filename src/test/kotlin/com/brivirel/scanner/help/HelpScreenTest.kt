package com.brivirel.scanner.help

import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.android.web.help.DeviceJsInterface
import com.brivirel.android.web.help.HelpManager
import com.brivirel.scanner.init.PlatformsInitializer
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HelpScreenTest {

    /** A8: the help screen shows the bundled page of the user's language, price and theme, with the app's JS bridge. */
    @Test
    fun helpShowsTheBundledPageWithItsBridge() {
        val app = RuntimeEnvironment.getApplication()
        val koin = GlobalContext.get()
        // The platform SDK's start (its init flow needs an init-flow module of part H), then its Web module,
        // which reads web/web_config.json and initialises the help manager.
        runCatching { PlatformsInitializer(app, koin.get(), koin.get()).init() }
        Module.Web.moduleInitializer!!.initModule(app, Config())

        Robolectric.buildActivity(HelpActivity::class.java).setup().use {
            val webView = HelpManager.webView!!
            waitFor { shadowOf(webView).lastLoadedUrl != null }
            val page = "web/1/help/latest/help_EN_free_light.html"
            assertEquals("file:///android_asset/$page", shadowOf(webView).lastLoadedUrl)
            app.assets.open(page).close()
            // HelpMoreInitializer (run at the app's start) gave the help its bridge.
            assertTrue(shadowOf(webView).getJavascriptInterface("AndroidFunction") is DeviceJsInterface)
        }
    }
}

package com.dormevan.webui

import android.app.Application
import android.os.Looper
import com.brivirel.scanner.camera.hostFragment
import com.dormevan.web.ui.WebUiIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A web UI fragment loads its page with its parameters and hands the page's errors and the back key to its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebUIFragmentTest {
    class PageFragment : WebUIFragment() {
        override val url = "https://paywall.example/page"
        override val params = mapOf("locale" to "en-US")
        var backs = 0
        var errors = 0
        override fun onBackPressed() { backs++ }
        override fun onEvent() = Unit
        override fun onError() { errors++ }
    }

    @Test
    fun theFragmentHostsThePage() {
        val fragment = PageFragment()
        val activity = hostFragment(fragment).get()
        val view = fragment.requireView().findViewById<WebUIView>(WebUiIds.webui_view)
        assertEquals("https://paywall.example/page?locale=en-US", shadowOf(view.webView).lastLoadedUrl)

        JavascriptBridge(view).sendError("script failed")
        shadowOf(Looper.getMainLooper()).idle()
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, fragment.errors)
        assertEquals(1, fragment.backs)
    }
}

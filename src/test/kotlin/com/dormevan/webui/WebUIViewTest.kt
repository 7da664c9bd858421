package com.dormevan.webui

import android.app.Application
import android.graphics.Color
import android.os.Looper
import android.webkit.WebSettings
import com.dormevan.webui.entities.WebUIError
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebUIViewTest {

    @Test
    fun pageTalksToTheAppThroughTheBridge() {
        val view = WebUIView(RuntimeEnvironment.getApplication(), null)
        view.loadUrl("https://paywall.example/page", WebSettings.LOAD_NO_CACHE, Color.TRANSPARENT, mapOf("locale" to "en-US"))
        assertEquals("https://paywall.example/page?locale=en-US", shadowOf(view.webView).lastLoadedUrl)

        // What the page's JavaScript calls on the "Android" object before the app listens is kept.
        val bridge = JavascriptBridge(view)
        bridge.sendEvent("purchase", "{\"product\":\"yearly\"}")
        bridge.sendError("script failed")

        val events = mutableListOf<Pair<String, String?>>()
        val errors = mutableListOf<WebUIError>()
        view.setOnEventListener { name, data -> events += name to data }
        view.setOnErrorListener { errors += it }
        assertEquals(listOf("purchase" to "{\"product\":\"yearly\"}"), events)
        assertEquals(WebUIError.Code.ERROR_EVENT, errors.single().code)
        assertEquals("script failed", errors.single().info.values["description"])

        // Messages from the app reach the page only once it said it is ready.
        view.messageFlow = flowOf("close" to null)
        bridge.readyForMessages()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.readyEvent.isCompleted)
    }
}

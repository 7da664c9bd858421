package com.brivirel.scanner.logging

import com.brivirel.scanner.logging.internal.CompositeLogger
import com.dormevan.webui.entities.WebUIError
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer

// The app's structured log (its Koin EventLogger, as the web paywall's error handler logs) sends a web paywall
// error to SpiderSense as a debug event under the logger's tag, with the error's url and code in its info.
@RunWith(RobolectricTestRunner::class)
class StructuredLogTest {

    @Test
    fun webPaywallErrorReachesSpiderSense() {
        val server = LocalServer.start()
        (GlobalContext.get().get<EventLogger>() as CompositeLogger)
            .log(WebUIPaywallError(WebUIError("https://pay.example/page", WebUIError.Code.TIMEOUT)))

        // It goes out with SpiderSense's next batch (the tests' copy of the stand-in's settings: every 5 s).
        fun sent() = server.received("/v2/public/apps/YOUR_APP_ID/events").flatMap { request ->
            JSONObject(request.body).getJSONArray("payloads").let { payloads -> List(payloads.length()) { payloads.getJSONObject(it) } }
        }.firstOrNull { it.toString().contains("https:\\/\\/pay.example\\/page") || it.toString().contains("https://pay.example/page") }
        val deadline = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < deadline && sent() == null) Thread.sleep(50)
        val event = sent()!!
        assertEquals("[\"productive\",\"paywall\",\"web_ui\",\"error_occurred\"]", event.getJSONArray("categories").toString())
        assertEquals(event.toString(), "TIMEOUT", event.getJSONObject("info").getString("errorCode"))
        assertEquals("https://pay.example/page", event.getJSONObject("info").getString("url"))
    }
}

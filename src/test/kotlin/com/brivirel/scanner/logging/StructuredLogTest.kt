package com.brivirel.scanner.logging

import com.brivirel.scanner.logging.internal.CompositeLogger
import com.brivirel.scanner.logging.internal.NoOpLogger
import com.brivirel.scanner.logging.internal.SpiderSenseLogger
import com.dormevan.oracle.OracleTestDoubles
import com.dormevan.webui.entities.WebUIError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// F12: the app's structured log fans a web paywall error out to SpiderSense as a debug event under the
// logger's tag, with the error's url and code in its info (the recording SpiderSense of the Oracle tests' doubles).
@RunWith(RobolectricTestRunner::class)
class StructuredLogTest {

    @Test
    fun webPaywallErrorReachesSpiderSense() {
        OracleTestDoubles.events.clear()
        CompositeLogger(setOf(SpiderSenseLogger(OracleTestDoubles.spiderSense), NoOpLogger()))
            .log(WebUIPaywallError(WebUIError("https://pay.example/page", WebUIError.Code.TIMEOUT)))

        val event = OracleTestDoubles.events.last { "web_ui" in it.category }
        assertEquals(listOf("productive", "paywall", "web_ui", "error_occurred"), event.category)
        assertEquals("TIMEOUT", event.info.values["errorCode"])
        assertEquals("https://pay.example/page", event.info.values["url"])
    }
}

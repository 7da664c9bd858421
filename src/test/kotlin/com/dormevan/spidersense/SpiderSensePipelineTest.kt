package com.dormevan.spidersense

import com.brivirel.scanner.documents.utils.logDebugEvent
import com.dormevan.spidersense.logger.DebugEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer

/** The app's SpiderSense (from its Koin module) queues a tracked event and uploads it under the server's sampling rule. */
@RunWith(RobolectricTestRunner::class)
class SpiderSensePipelineTest {
    @Test
    fun trackedEventIsQueuedAndUploaded() {
        val server = LocalServer.start()
        val spiderSense = GlobalContext.get().get<SpiderSense>()

        logDebugEvent(spiderSense, listOf("scanner", "pipeline"), DebugEvent.Severity.ERROR, "Pipeline test")

        fun bodies() = server.received("/v2/public/apps/YOUR_APP_ID/events").joinToString { it.body }
        // SpiderSense starts with the app (BspInitializer): the event goes with the next batch, at most the
        // server's batch interval after the first (the tests' copy of the stand-in's settings: 5 s).
        val deadline = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < deadline && !bodies().contains("Pipeline test")) Thread.sleep(50)
        val bodies = bodies()
        assertTrue(bodies, bodies.contains("\"categories\":[\"scanner\",\"pipeline\"]"))
        assertTrue(bodies, bodies.contains("\"severity\":\"error\"") && bodies.contains("\"device_info\""))
        // The device's region is its country (en_US: "US"), not its language.
        assertTrue(bodies, bodies.contains("\"region\":\"US\""))
    }

    @Test
    fun aFailableOperationIsTrackedWithItsDurationWhenItEnds() {
        val server = LocalServer.start()
        val spiderSense = GlobalContext.get().get<SpiderSense>()

        val operation = spiderSense.getOperationHandler()
            .begin(DebugEvent(listOf("scanner", "failable"), description = "Failable test"), "failable-1")
        Thread.sleep(20)
        operation.succeed()

        fun bodies() = server.received("/v2/public/apps/YOUR_APP_ID/events").joinToString { it.body }
        val deadline = System.currentTimeMillis() + 40_000
        while (System.currentTimeMillis() < deadline && !bodies().contains("Failable test")) Thread.sleep(50)
        val sent = server.received("/v2/public/apps/YOUR_APP_ID/events").flatMap { request ->
            JSONObject(request.body).getJSONArray("payloads").let { payloads -> List(payloads.length()) { payloads.getJSONObject(it) } }
        }.first { it.optString("description") == "Failable test" }
        assertEquals("[\"scanner\",\"failable\"]", sent.getJSONArray("categories").toString())
        assertTrue(sent.toString(), sent.getJSONObject("info").getDouble("duration") > 0.0)
    }
}

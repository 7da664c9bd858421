package com.dormevan.pico

import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.serialization.ValueMap
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.internal.PicoBaseInfo
import com.dormevan.pico.domain.internal.PicoInternalEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubserver.LocalServer

/** Events go into Pico's Room queue; once Pico leaves the stash, the upload daemon sends them to the local server, each once. */
@RunWith(RobolectricTestRunner::class)
class PicoUploadTest {
    private val info = PicoAdditionalInfo(
        PicoAdditionalInfo.App("scanner", "1.0", "1", "en", null, null),
        PicoAdditionalInfo.Device("US", "en", "en_US", 0, "UTC", false, "35", "15", "test", 6.1, "maker", "phone"),
        PicoAdditionalInfo.Install(false),
        PicoAdditionalInfo.Monetization(isPayingUser = false, subscriptionType = null),
        PicoAdditionalInfo.Experiment(mapOf("exp" to 1)),
        PicoAdditionalInfo.UserIds(mapOf("backup_persistent_id" to "u1")),
    )

    private fun event(type: String) = PicoInternalEvent(
        PicoEvent(type = type, data = ValueMap().apply { putString("source", "test") }),
        PicoBaseInfo(1.0, PicoBaseInfo.Session("s1")), info, emptyMap<String, Any>()
    )

    @Test
    fun queuedEventsReachTheUploadRoute() = runBlocking {
        val server = LocalServer.start()
        val before = server.received("/v4/events").size
        // The event manager of the app's Pico (its Koin module's): its Room queue and upload daemon.
        val pico = GlobalContext.get().get<Pico>() as PicoImpl
        val manager = pico.eventManager
        // The app's Pico has left its start: its command loop has switched it to upload.
        withTimeout(10_000) { pico.stateFlow.first { it == Pico.State.UPLOAD } }

        try {
            // Stashed (as while Pico starts): stored, not uploaded.
            manager.setState(Pico.State.STASH)
            assertTrue(manager.trackEvent(event("stashed_event")) is EitherSuccess)
        } finally {
            manager.setState(Pico.State.UPLOAD)
        }
        manager.trackEvent(event("app_started"))

        // Only this test's uploads (its events carry source "test"): other tests' app instances upload to the same server.
        fun ours() = server.received("/v4/events").drop(before).map { it.body }.filter { it.contains("\"source\":\"test\"") }.joinToString()
        var deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && ours().let { !it.contains("stashed_event") || !it.contains("app_started") }) Thread.sleep(50)
        val bodies = ours()
        assertTrue(bodies, bodies.contains("\"type\":\"stashed_event\"") && bodies.contains("\"type\":\"app_started\""))
        assertTrue(bodies, bodies.contains("\"is_paying_user\":false") && !bodies.contains("additional_info"))

        // Sent events leave the queue: the next upload carries the new event only.
        manager.trackEvent(event("later_event"))
        deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && !ours().contains("later_event")) Thread.sleep(50)
        assertTrue(ours().contains("\"type\":\"later_event\""))
        assertEquals(1, Regex("\"type\":\"stashed_event\"").findAll(ours()).count())
    }
}

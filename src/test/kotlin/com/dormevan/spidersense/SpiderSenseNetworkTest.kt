package com.dormevan.spidersense

import com.dormevan.core.functional.EitherSuccess
import com.dormevan.spidersense.domain.network.internal.SpiderSenseMoshi
import com.dormevan.spidersense.domain.network.entities.DebugEventForBackend
import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity
import com.dormevan.spidersense.domain.network.internal.NetworkInterfaceImpl
import com.dormevan.spidersense.domain.network.retrofit.SpiderSenseApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.LocalServer

/** SpiderSense reads its sampling settings from the local server's setup route and posts a packet of events to its events route. */
class SpiderSenseNetworkTest {
    @Test
    fun settingsAreReadAndEventsPosted() = runBlocking {
        val server = LocalServer.start()
        val before = server.received("/v2/public/apps/bsp-1/events").size
        val api = Retrofit.Builder().baseUrl(System.getProperty("app.server.url")!!)
            .addConverterFactory(MoshiConverterFactory.create(SpiderSenseMoshi.moshi))
            .build().create(SpiderSenseApi::class.java)
        val client = NetworkInterfaceImpl("bsp-1", api)

        val settings = client.retrieveSettings(uuid = "user-1", appVersion = "1.0")
        assertTrue(settings.toString(), settings is EitherSuccess)
        assertEquals(5.0f, (settings as EitherSuccess).value.sendNextBatchInterval)
        assertEquals(listOf(SamplingRuleEntity.Standard(true)), settings.value.rules)

        val event = DebugEventForBackend("ev-1", "error", listOf("pico", "upload"), "Upload failed", null, mapOf("code" to 500), 2.0, false)
        val sent = client.sendNetworkPacket(NetworkPacket("user-1", 3.0, listOf(event)), shouldBackendSample = true)

        assertTrue(sent is EitherSuccess)
        val received = server.received("/v2/public/apps/bsp-1/events")
        assertEquals(before + 1, received.size)
        assertEquals("should_sample=true", received.last().query)
        assertTrue(received.last().body, received.last().body.contains("\"payloads\":[{\"id\":\"ev-1\""))
    }
}

package com.dormevan.pico

import com.dormevan.core.functional.EitherSuccess
import com.dormevan.pico.domain.entities.network.PicoNetworkBaseUserInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkDeviceInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkEvent
import com.dormevan.pico.domain.entities.network.PicoNetworkTimezoneInfo
import com.dormevan.pico.domain.entities.network.PicoNetworkUser
import com.dormevan.pico.domain.uploader.internal.network.entities.PicoNetworkPacket
import com.dormevan.pico.domain.uploader.internal.network.internal.PicoNetworkInterfaceImpl
import com.dormevan.pico.domain.uploader.internal.network.retrofit.PicoNetworkApi
import com.dormevan.pico.domain.uploader.internal.network.retrofit.PicoNetworkUserAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.LocalServer

/** A batch of Pico events goes through the Pico network interface to the local server's upload route. */
class PicoUploadTest {
    @Test
    fun eventBatchReachesTheUploadRoute() = runBlocking {
        val server = LocalServer.start()
        val before = server.received("/v4/events").size
        // Built as PicoUploaderFactory builds it: the user adapter, a lenient Moshi converter.
        val moshi = Moshi.Builder().add(PicoNetworkUserAdapter()).add(KotlinJsonAdapterFactory()).build()
        val api = Retrofit.Builder().baseUrl(System.getProperty("app.server.url")!!)
            .addConverterFactory(MoshiConverterFactory.create(moshi).asLenient())
            .build().create(PicoNetworkApi::class.java)
        val info = PicoNetworkBaseUserInfo(
            "US", "en", "en", "en_US", "1.0", "1", false, null, null,
            PicoNetworkTimezoneInfo(0, "UTC", false),
            PicoNetworkDeviceInfo("35", "15", "test", 6.1, "maker", "phone"), mapOf("exp" to 1)
        )
        val event = PicoNetworkEvent(
            "ev-1", 1.0, 2.0, "scanner", PicoNetworkUser(mapOf("backup_persistent_id" to "u1"), info, mapOf("is_premium_user" to false)),
            "app_started", mapOf("source" to "test")
        )

        val result = PicoNetworkInterfaceImpl(api).sendNetworkPacket(PicoNetworkPacket(0, 2.0, listOf(event)))

        assertTrue(result is EitherSuccess)
        val sent = server.received("/v4/events")
        assertEquals(before + 1, sent.size)
        val body = sent.last().body
        assertTrue(body, body.contains("\"id\":\"ev-1\"") && body.contains("\"type\":\"app_started\""))
        assertTrue(body, body.contains("\"is_premium_user\":false") && !body.contains("additional_info"))
    }
}

package com.dormevan.pico

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.serialization.ValueMap
import com.dormevan.core.utils.ExponentialBackoffStrategy
import com.dormevan.oracle.OracleTestDoubles
import com.dormevan.pico.data.repository.PicoEventStorageManagerImpl
import com.dormevan.pico.data.repository.internal.PicoEventDatabase
import com.dormevan.pico.domain.entities.PicoEvent
import com.dormevan.pico.domain.entities.additionalInfo.pico.PicoAdditionalInfo
import com.dormevan.pico.domain.eventManager.OnDemandDelay
import com.dormevan.pico.domain.eventManager.PicoEventManagerImpl
import com.dormevan.pico.domain.fetcher.PicoFetcherFactory
import com.dormevan.pico.domain.internal.PicoBaseInfo
import com.dormevan.pico.domain.internal.PicoInternalEvent
import com.dormevan.spidersense.logger.extensions.ExtrasLogger
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.LocalServer

/** Events go into Pico's Room queue; once Pico leaves the stash, the upload daemon sends them to the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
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
        val context = RuntimeEnvironment.getApplication()
        val database = Room.databaseBuilder(context, PicoEventDatabase::class.java, "pico_database").build()
        val storage = PicoEventStorageManagerImpl(database.getEventDao())
        val fetcher = PicoFetcherFactory.create(
            storage, OnDemandDelay(6000L, ExponentialBackoffStrategy(2000L, 7200000L, 2.0)),
            ExtrasLogger(OracleTestDoubles.spiderSense, listOf("pico")), OkHttpClient()
        )
        val manager = PicoEventManagerImpl(storage, fetcher)

        // Stashed while Pico starts: stored, not uploaded.
        assertTrue(manager.trackEvent(event("stashed_event")) is EitherSuccess)
        manager.setState(Pico.State.UPLOAD)
        manager.trackEvent(event("app_started"))

        // Only this test's uploads (its events carry source "test"): other tests' app instances upload to the same server.
        fun ours() = server.received("/v4/events").drop(before).map { it.body }.filter { it.contains("\"source\":\"test\"") }.joinToString()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && ours().let { !it.contains("stashed_event") || !it.contains("app_started") }) Thread.sleep(50)
        val bodies = ours()
        assertTrue(bodies, bodies.contains("\"type\":\"stashed_event\"") && bodies.contains("\"type\":\"app_started\""))
        assertTrue(bodies, bodies.contains("\"is_paying_user\":false") && !bodies.contains("additional_info"))
        // Sent events leave the queue.
        while (System.currentTimeMillis() < deadline && (storage.readEventBatch() as EitherSuccess).value.isNotEmpty()) Thread.sleep(50)
        assertEquals(emptyList<PicoInternalEvent>(), (storage.readEventBatch() as EitherSuccess).value)
    }
}

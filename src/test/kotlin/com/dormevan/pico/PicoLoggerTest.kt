package com.dormevan.pico

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.robolectric.Shadows.shadowOf
import com.brivirel.scanner.logging.EventLogger
import com.brivirel.scanner.logging.StandardPicoEvent
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.dormevan.core.serialization.ValueMap
import com.dormevan.core.functional.EitherError
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore
import org.koin.core.context.GlobalContext
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

/** The app's Pico logger hands an event to the Pico instance, which adds its info and uploads it, with the session that the app's start opened. */
@RunWith(RobolectricTestRunner::class)
class PicoLoggerTest {
    @Test
    fun loggedEventReachesTheUploadRoute() = runBlocking {
        val server = LocalServer.start()
        val before = server.received("/v4/events").size
        // The app's event logger (its Koin module's), whose Pico handler hands events to the app's Pico.
        val logger = GlobalContext.get().get<EventLogger>() as CompositeLogger
        // The app's Oracle setup is stored (as at the app's session start): Pico's events carry its segments and monetization.
        (GlobalContext.get().get<OracleResponseStore>() as OracleResponseStoreImpl).tryRefresh(1, 1.seconds)

        // The app comes to the foreground: a session starts.
        shadowOf(Looper.getMainLooper()).idle()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        logger.log(StandardPicoEvent(PicoEvent.create("doc_scanned", ValueMap().apply { putString("source", "camera") })))

        val deadline = System.currentTimeMillis() + 20_000
        fun bodies() = server.received("/v4/events").drop(before).joinToString { it.body }
        while (System.currentTimeMillis() < deadline && !(bodies().contains("doc_scanned") && bodies().contains("session_start"))) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val bodies = bodies()
        assertTrue(bodies, bodies.contains("\"type\":\"doc_scanned\"") && bodies.contains("\"source\":\"camera\""))
        assertTrue(bodies, bodies.contains("\"is_paying_user\":false"))
        assertTrue(bodies, bodies.contains("\"type\":\"Session\"") && bodies.contains("\"subtype\":\"session_start\""))
    }

    /** The app's Pico hears of each Oracle setup result (its reporter is registered on the app's store): a failed download is logged. */
    @Test
    fun aFailedOracleSetupIsLogged() = runBlocking {
        val server = LocalServer.start()
        val before = server.received("/v4/events").size
        val app = RuntimeEnvironment.getApplication()
        GlobalContext.get().get<Pico>()
        val store = GlobalContext.get().get<OracleResponseStore>() as OracleResponseStoreImpl
        val backend = BackendOverrideDatastore(app)
        // A setup is stored first (Pico's events carry its segments and monetization).
        store.tryRefresh(1, 1.seconds)
        try {
            // Oracle's backend cannot be reached.
            backend.saveOverride("http://127.0.0.1:1/")
            assertTrue(store.tryRefresh(1, 1.seconds) is EitherError)

            val deadline = System.currentTimeMillis() + 20_000
            fun bodies() = server.received("/v4/events").drop(before).joinToString { it.body }
            while (System.currentTimeMillis() < deadline && !bodies().contains("oracle_setup_failed")) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertTrue(bodies(), bodies().contains("\"type\":\"oracle_setup_failed\""))
        } finally {
            // Back to the local server for the rest of the run.
            backend.saveOverride(System.getProperty("app.server.url")!!)
        }
    }
}

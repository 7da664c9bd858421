package com.dormevan.pico

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import org.robolectric.Shadows.shadowOf
import com.brivirel.scanner.logging.StandardPicoEvent
import com.brivirel.scanner.logging.internal.PicoLogger
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.serialization.ValueMap
import com.dormevan.install.InstallEventData
import com.dormevan.install.InstallInfo
import com.dormevan.install.InstallManager
import com.dormevan.oracle.OracleTestDoubles
import com.brivirel.scanner.TestScannerApp
import com.dormevan.core.functional.EitherError
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore
import org.koin.core.context.GlobalContext
import com.dormevan.pico.domain.entities.PicoEvent
import java.util.Date
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.LocalServer

/** The app's Pico logger hands an event to the Pico instance, which adds its info and uploads it, with the session that the app's start opened. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PicoLoggerTest {
    private val install = object : InstallManager {
        override suspend fun getInfo() = InstallInfo(Date(0), Date(0), isOldUser = false)
        override suspend fun getInstallEvent(): Result<Throwable, InstallEventData> = EitherSuccess(
            InstallEventData(false, CreationType.JUST_GENERATED, CreationType.JUST_GENERATED, "1.0", null, null)
        )
    }

    @Test
    fun loggedEventReachesTheUploadRoute() {
        val server = LocalServer.start()
        val before = server.received("/v4/events").size
        val pico = PicoProvider.INSTANCE.create(
            RuntimeEnvironment.getApplication(), OracleTestDoubles.concierge, OracleTestDoubles.spiderSense,
            null, null, install, OkHttpClient()
        )

        // The app comes to the foreground: a session starts.
        shadowOf(Looper.getMainLooper()).idle()
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        PicoLogger(pico).handle(StandardPicoEvent(PicoEvent.create("doc_scanned", ValueMap().apply { putString("source", "camera") })))

        val deadline = System.currentTimeMillis() + 10_000
        fun bodies() = server.received("/v4/events").drop(before).joinToString { it.body }
        while (System.currentTimeMillis() < deadline && !(bodies().contains("doc_scanned") && bodies().contains("session_start"))) Thread.sleep(50)
        val bodies = bodies()
        assertTrue(bodies, bodies.contains("\"type\":\"doc_scanned\"") && bodies.contains("\"source\":\"camera\""))
        assertTrue(bodies, bodies.contains("\"is_paying_user\":false"))
        assertTrue(bodies, bodies.contains("\"type\":\"Session\"") && bodies.contains("\"subtype\":\"session_start\""))
    }

    /** The app's Pico hears of each Oracle setup result (its reporter is registered on the app's store): a failed download is logged. */
    @Test
    @Config(application = TestScannerApp::class)
    fun aFailedOracleSetupIsLogged() = runBlocking {
        val server = LocalServer.start()
        val before = server.received("/v4/events").size
        val app = RuntimeEnvironment.getApplication()
        GlobalContext.get().get<Pico>()
        val store = GlobalContext.get().get<OracleResponseStore>() as OracleResponseStoreImpl
        val backend = BackendOverrideDatastore(app)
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

package com.dormevan.secretmenu

import android.app.Application
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.oracle.OracleTestDoubles
import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore
import com.dormevan.spidersense.logger.DebugEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.LocalServer
import kotlin.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendOverrideTest {

    @Test
    fun oracleCallsGoToTheSavedBackend() = runBlocking {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val service = OracleTestDoubles.service(app)
        val event = DebugEvent(listOf("test"), DebugEvent.Severity.INFO, "setup")

        assertTrue(service.downloadSetup(event, Duration.ZERO) is EitherSuccess)
        val custom = System.getProperty("app.server.url") + "custom-backend/"
        try {
            BackendOverrideDatastore(app).saveOverride(custom)
            val result = service.downloadSetup(event, Duration.ZERO)

            assertEquals("local-user", (result as EitherSuccess).value.me.id)
            assertTrue(server.received("/custom-backend/v2/users/setup").isNotEmpty())
        } finally {
            // The saved backend outlives the test in this process: back to the local server's root.
            BackendOverrideDatastore(app).saveOverride(System.getProperty("app.server.url"))
        }
    }
}

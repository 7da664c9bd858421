/*
 * Checks that Oracle's setup download follows a backend URL saved in BackendOverrideDatastore. A
 * first download against the default server succeeds. Then, with the override pointing at a
 * custom-backend path on the same local server, the download still succeeds and the server logs a
 * request under that path. The finally block restores the server root so later tests reach the
 * usual routes.
 */
package com.dormevan.secretmenu

import com.dormevan.core.functional.EitherSuccess
import com.dormevan.oracle.OracleService
import com.dormevan.secretmenu.backendoverride.BackendOverrideDatastore
import com.dormevan.spidersense.logger.DebugEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer
import kotlin.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackendOverrideTest {

    @Test
    fun oracleCallsGoToTheSavedBackend() = runBlocking {
        val server = LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The app's Oracle service (its Koin module's).
        val service = GlobalContext.get().get<OracleService>()
        val event = DebugEvent(listOf("test"), DebugEvent.Severity.INFO, "setup")

        // This baseline call shows the service works before the switch, so a later failure would
        // point at the override.
        assertTrue(service.downloadSetup(event, Duration.ZERO) is EitherSuccess)
        val custom = System.getProperty("app.server.url") + "custom-backend/"
        try {
            BackendOverrideDatastore(app).saveOverride(custom)
            // The same service object is called again, and the assertions below expect this call
            // to use the override saved just before it.
            val result = service.downloadSetup(event, Duration.ZERO)

            assertEquals("local-user", (result as EitherSuccess).value.me.id)
            assertTrue(server.received("/custom-backend/v2/users/setup").isNotEmpty())
        } finally {
            // The saved backend outlives the test in this process: back to the local server's root.
            BackendOverrideDatastore(app).saveOverride(System.getProperty("app.server.url"))
        }
    }
}

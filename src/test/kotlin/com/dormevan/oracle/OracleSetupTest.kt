/*
 * Checks that a refresh of the app's Oracle response store downloads the setup from the local stub
 * server with a GET. It also checks that the downloaded setup is stored and then published through
 * the store's state flow. Requests to the setup route are counted before the refresh, so only the
 * requests made after that point are examined.
 */
package com.dormevan.oracle

import android.os.Looper
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class OracleSetupTest {
    @Test
    fun setupIsDownloadedFromTheServerAndStored() = runBlocking {
        val server = LocalServer.start()
        // The app's Oracle response store (its Koin module's listener), over the app's Oracle service.
        val store = GlobalContext.get().get<OracleResponseStore>() as OracleResponseStoreImpl
        // The server keeps every request it has received, including those from earlier tests in
        // the process, so only requests after this count are checked.
        val earlier = server.received("/v2/users/setup").size

        // tryRefresh returns the download's result directly. The stored copy reaches stateFlow
        // later, through a write on the main thread.
        val result = store.tryRefresh(retry = 1, delay = 1.seconds)

        assertTrue(result is EitherSuccess)
        assertEquals("local-user", (result as EitherSuccess).value.me.id)
        assertEquals("GET", server.received("/v2/users/setup").drop(earlier).last().method)
        // The stored setup reaches the listener once the main thread has run the store's write.
        val stored = withTimeout(10_000) {
            var response = store.stateFlow.first()
            // first() reads the flow's current value, which stays null until the write runs. The
            // loop drains the main looper and polls every 20 ms, and the 10 s timeout above bounds
            // it.
            while (response == null) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                response = store.stateFlow.first()
            }
            response
        }
        assertEquals("local-1", stored.settingsHash)
        assertTrue(stored.me.activeSubscriptionsIds.isEmpty())
    }
}

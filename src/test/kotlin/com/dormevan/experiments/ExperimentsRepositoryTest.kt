/*
 * Checks that a segment forced through the experiments repository reaches the local server and
 * shows up in the next downloaded setup. The repository is built over the app's Oracle store and
 * service from Koin. refreshUntil drives the store's download and polls its state. fetch reads the
 * experiment list before and after force. The reset sits in a finally block, so it runs even when
 * an assertion fails.
 */
package com.dormevan.experiments

import android.os.Looper
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.experiments.domain.Segment
import com.dormevan.oracle.OracleResponseStore
import com.dormevan.oracle.OracleService
import com.dormevan.oracle.impl.OracleResponseStoreImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer
import kotlin.time.Duration.Companion.seconds

@RunWith(RobolectricTestRunner::class)
class ExperimentsRepositoryTest {

    @Test
    fun forcedSegmentIsStoredByTheServerAndReadFromTheNextSetup() = runBlocking {
        LocalServer.start()
        // The app's Oracle service and store (its Koin module's), which the experiments menu's repository reads.
        val service = GlobalContext.get().get<OracleService>()
        val store = GlobalContext.get().get<OracleResponseStore>() as OracleResponseStoreImpl
        val repository = ExperimentsRepositoryImpl(store, service)
        // The setup is downloaded again and stored (on the main thread) until its segments pass the check.
        suspend fun refreshUntil(check: (Map<String, Int>) -> Boolean) {
            store.tryRefresh(retry = 1, delay = 1.seconds)
            // The poll gives up after 10 s, sleeping 20 ms between passes, and the error then
            // fails the test.
            val deadline = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < deadline) {
                // Idling the main looper lets work the store posted there run before its state is
                // read.
                shadowOf(Looper.getMainLooper()).idle()
                // A setup with no settings or no experiment indexes counts as not yet stored,
                // because the null chain never equals true. So the first call's { true } check
                // waits only for indexes to exist.
                if (store.stateFlow.first()?.settings?.experimentIndexes?.let(check) == true) return
                Thread.sleep(20)
            }
            error("no such setup stored")
        }

        refreshUntil { true }
        // The cast throws if fetch returns anything but EitherSuccess, and single() throws unless
        // exactly one experiment is listed.
        val before = (repository.fetch(all = false) as EitherSuccess).value.single()
        assertEquals("paywall_layout", before.name)
        assertNull(before.segment)

        try {
            assertTrue(repository.force(mapOf("paywall_layout" to 1)) is EitherSuccess)
            refreshUntil { it["paywall_layout"] == 1 }

            val after = (repository.fetch(all = false) as EitherSuccess).value.single()
            assertEquals(Segment(1, "compact"), after.segment)
        } finally {
            repository.reset()
        }
    }
}

package com.dormevan.pico

import android.os.Looper
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.serialization.ValueMap
import com.dormevan.oracle.storeChangedSetup
import com.dormevan.oracle.storeServerSetup
import com.dormevan.pico.domain.entities.PicoEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

/** The app's Pico reports the stored Oracle setup's experiment segments when they are new; a setup with segments it has seen reports nothing. */
@RunWith(RobolectricTestRunner::class)
class ExperimentSegmentsTest {
    @Test
    fun onlyChangedSegmentsAreReported() = runBlocking {
        val server = LocalServer.start()
        val koin = GlobalContext.get()
        val user = (koin.get<Concierge>().getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID) as EitherSuccess).value.value
        // How often [text] went up in this user's Pico uploads.
        fun uploaded(text: String) = server.received("/v4/events").map { it.body }.filter { it.contains(user) }.sumOf { it.split(text).size - 1 }
        fun reports() = uploaded("\"type\":\"ExperimentSegmentReceived\"")
        // Pico has sent what the stored setup made it report once an event tracked after that has gone up.
        fun settle(marker: String) {
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            koin.get<Pico>().trackEvent(PicoEvent.create(marker, ValueMap()))
            val deadline = System.currentTimeMillis() + 20_000
            while (uploaded("\"type\":\"$marker\"") == 0 && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        }
        fun segments(paywall: Int, hash: String): (String) -> String = {
            it.replace("\"__experiments__\": {}", "\"__experiments__\": {\"paywall\": $paywall}").replace("\"local-1\"", "\"$hash\"")
        }

        try {
            storeServerSetup()
            settle("segments_stored")
            val before = reports()

            // The server puts the user in segment 1 of "paywall": reported.
            storeChangedSetup(segments(1, "segments-1"))
            settle("segment_1")
            assertEquals(before + 1, reports())
            // A new setup with the same segments: nothing.
            storeChangedSetup(segments(1, "segments-1b"))
            settle("segment_1_again")
            assertEquals(before + 1, reports())
            // Segment 2: reported.
            storeChangedSetup(segments(2, "segments-2"))
            settle("segment_2")
            assertEquals(before + 2, reports())
        } finally {
            storeServerSetup()
        }
    }
}

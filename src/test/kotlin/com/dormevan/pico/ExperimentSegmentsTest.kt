package com.dormevan.pico

import android.app.Application
import com.dormevan.pico.domain.ExperimentsTracker
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Pico reports new experiment segments once; segments it has already seen, even in an earlier run, report nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExperimentSegmentsTest {
    @Test
    fun onlyChangedSegmentsAreReported() {
        val changes = AtomicInteger()
        fun track(vararg segments: Map<String, Int>) {
            ExperimentsTracker(RuntimeEnvironment.getApplication(), flowOf(*segments)) { changes.incrementAndGet() }.startTracking()
            Thread.sleep(500)
        }
        track(mapOf("paywall" to 1), mapOf("paywall" to 1), mapOf("paywall" to 2))
        assertEquals(2, changes.get())
        track(mapOf("paywall" to 2))
        assertEquals(2, changes.get())
    }
}

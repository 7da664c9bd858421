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
        // The tracker stores and reports on its own IO coroutine: wait up to 10 s for [expected] reports, then a little more for any extra.
        fun track(expected: Int, vararg segments: Map<String, Int>) {
            ExperimentsTracker(RuntimeEnvironment.getApplication(), flowOf(*segments)) { changes.incrementAndGet() }.startTracking()
            val deadline = System.currentTimeMillis() + 10_000
            while (changes.get() < expected && System.currentTimeMillis() < deadline) Thread.sleep(20)
            Thread.sleep(500)
        }
        // The seen segments are kept in one data store for the whole run, where earlier tests' apps' trackers (never
        // stopped) go on saving theirs: this test's trackers get a store of their own (in this test's files dir), which
        // starts with none seen, as a first run does; the run's store is put back after.
        val delegate = Class.forName("com.dormevan.pico.domain.ExperimentsDataStoreKt").getDeclaredField("experimentsDataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        val instance = delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }
        val shared = instance.get(delegate)
        instance.set(delegate, null)
        try {
            track(2, mapOf("paywall" to 1), mapOf("paywall" to 1), mapOf("paywall" to 2))
            assertEquals(2, changes.get())
            track(2, mapOf("paywall" to 2))
            assertEquals(2, changes.get())
        } finally {
            instance.set(delegate, shared)
        }
    }
}

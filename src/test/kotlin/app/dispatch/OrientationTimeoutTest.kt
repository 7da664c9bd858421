package app.dispatch

import android.os.Looper
import com.brivirel.android.event.configuration.OrientationTracker
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.logger.CompositeLogger
import com.brivirel.bigfoot.logger.EventLogger
import com.brivirel.bigfoot.model.events.BigFootEvent
import com.brivirel.scanner.waitFor
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// J1: a session start arms the orientation tracker's task (the merged DispatchTask2, kind 15); 30 s later it logs the orientation to BigFoot.
@RunWith(RobolectricTestRunner::class)
class OrientationTimeoutTest {

    @Test
    fun sessionStartLogsOrientationAfterTimeout() {
        val received = CopyOnWriteArrayList<BigFootEvent>()
        val field = CompositeLogger::class.java.getDeclaredField("loggers").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        val loggers = field.get(BigFoot.logger) as MutableSet<EventLogger>
        val recorder = object : EventLogger {
            override fun logEvent(bigFootEvent: BigFootEvent) { received.add(bigFootEvent) }
            override fun logProperty(str: String, obj: Any?) {}
        }
        loggers.add(recorder)

        try {
            val tracker = OrientationTracker(RuntimeEnvironment.getApplication())
            SessionTracker.getInstance().sessionState.onNext(101)
            waitFor { tracker.disposable != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

            assertTrue(received.map { it.name }.toString(), received.any { it.name == "Orientation Used" })
        } finally {
            loggers.remove(recorder)
        }
    }
}

/*
 * Checks under Robolectric that the orientation tracker sends its "Orientation Used" event once
 * its delay has passed, by recording the events sent during the test.
 */
package app.dispatch

import android.os.Looper
import com.brivirel.android.event.configuration.OrientationTracker
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.scanner.recordBigFootEvents
import com.brivirel.scanner.waitFor
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A session start arms the orientation tracker's task (the merged DispatchTask2, kind 15); 30 s later it logs the orientation to BigFoot.
@RunWith(RobolectricTestRunner::class)
class OrientationTimeoutTest {

    @Test
    fun sessionStartLogsOrientationAfterTimeout() {
        recordBigFootEvents { received ->
            val tracker = OrientationTracker(RuntimeEnvironment.getApplication())
            // The value 101 is pushed onto the singleton tracker's session-state stream, which is
            // what the orientation tracker waits for.
            SessionTracker.getInstance().sessionState.onNext(101)
            // Main-looper time is advanced only after the tracker holds its disposable, so the
            // delay is counted from a task that is already armed.
            waitFor { tracker.disposable != null }
            // Advancing 31 s of looper time passes the 30 s delay with a second to spare.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

            // The failure message lists every received event name, so a failing run shows which
            // events did arrive.
            assertTrue(received.map { it.name }.toString(), received.any { it.name == "Orientation Used" })
        }
    }
}

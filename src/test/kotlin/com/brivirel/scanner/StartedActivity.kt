package com.brivirel.scanner

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (as [waitFor]) until an activity that [expected] picks has been started, and returns its intent (null
 * if none came). Activities started before it are passed over: the main screen opens its legal and app-open screens
 * from background work, so one of them may come first.
 */
fun waitForStarted(tries: Int = 200, expected: (Intent) -> Boolean): Intent? {
    val app = RuntimeEnvironment.getApplication()
    var started: Intent? = null
    waitFor(tries) { started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull(expected); started != null }
    return started
}

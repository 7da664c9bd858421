package com.brivirel.am4

import com.brivirel.android.module.Module
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Am4StartTest {

    /** The app's start runs the default init flow (AM4 is in the build), whose AM4 module takes its server
     * from the bundled config: an app session starts an AM4 session on the local server. */
    @Test
    fun appStartInitialisesAm4ThroughTheDefaultFlow() {
        val server = startPlatforms()
        assertTrue(Module.Am4.moduleInitializer is Am4ModuleInitializer)
        val started = server.received("/api/session/start").size
        SessionTracker.getInstance().sessionState.onNext(101)
        waitFor { server.received("/api/session/start").size > started }
        // Out of debug the request comes encrypted under the config's key; the server reads it.
        val sent = server.received("/api/session/start").drop(started)
        assertTrue(sent.isNotEmpty() && sent.all { it.body.startsWith("{") })
        // The app's session ends (the tracker's state is the process's: later tests start from an ended session).
        SessionTracker.getInstance().sessionState.onNext(202)
    }
}

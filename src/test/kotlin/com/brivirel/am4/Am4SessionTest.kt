package com.brivirel.am4

import com.brivirel.am4.configuration.ConfigurationData
import com.brivirel.am4.event.CustomEvent
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.SavedStatics
import com.brivirel.android.startPlatforms
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class Am4SessionTest {

    @get:Rule val statics = SavedStatics()

    /** An app session starts an AM4 session on the server; an event tracked in it is sent when the session finishes. */
    @Test
    fun sessionStartsOnTheServerAndItsEventsReachIt() {
        // The app's AM4 module follows the app's sessions from its start (one subscriber, as in the app: a second one
        // would start a second session at 101, whose late start marks this session's stored events reported unsent).
        val server = startPlatforms()
        AppContext.app = RuntimeEnvironment.getApplication()
        val serverUrl = System.getProperty(LocalServer.URL_PROPERTY).removeSuffix("/")
        SessionManager.configuration = ConfigurationData("key", serverUrl, null, "secret", true, null, 20L, null)

        // An earlier test's session still ending marks every other session and its events reported: it ends first. Then
        // the app's session starts (101) and later ends (202).
        waitFor { SessionManager.session?.state?.value.let { it == null || it == AmSessionState.FINISHED } }
        val started = server.received("/api/session/start").size
        SessionTracker.getInstance().sessionState.onNext(101)
        waitFor(2000) { SessionManager.isActive() && server.received("/api/session/start").size > started }
        assertTrue(server.received("/api/session/start").size > started)

        SessionManager.trackEvent(CustomEvent("doc_scanned"))
        // Stored with the session (Room refuses the main thread).
        val tracker = SessionManager.session!!.sessionTracker.getEventsTracker()
        waitFor { runBlocking(Dispatchers.IO) { tracker.collectNotReportedEvents().any { it.data.contains("doc_scanned") } } }
        SessionTracker.getInstance().sessionState.onNext(202)
        // Earlier tests' sessions finish on the same server: wait for this one's report.
        val reported = { server.received("/api/session/finish").any { it.body.contains("\"name\":\"doc_scanned\"") } }
        waitFor(2000, reported)
        assertTrue(reported())
    }
}

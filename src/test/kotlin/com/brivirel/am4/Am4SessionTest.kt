package com.brivirel.am4

import com.brivirel.am4.configuration.ConfigurationData
import com.brivirel.am4.event.CustomEvent
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.SavedStatics
import io.reactivex.disposables.Disposables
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

    /** H5: an app session starts an AM4 session on the server; an event tracked in it is sent when the session finishes. */
    @Test
    fun sessionStartsOnTheServerAndItsEventsReachIt() {
        AppContext.app = RuntimeEnvironment.getApplication()
        val server = LocalServer.start()
        val serverUrl = System.getProperty(LocalServer.URL_PROPERTY).removeSuffix("/")
        SessionManager.configuration = ConfigurationData("key", serverUrl, null, "secret", true, null, 20L, null)

        // What the module initializer subscribes; then the app's session starts (101) and later ends (202).
        SessionManagerInit1.accept(Disposables.empty())
        val started = server.received("/api/session/start").size
        SessionTracker.getInstance().sessionState.onNext(101)
        waitFor(2000) { SessionManager.isActive() && server.received("/api/session/start").size > started }
        assertTrue(server.received("/api/session/start").size > started)

        SessionManager.trackEvent(CustomEvent("doc_scanned"))
        // Stored with the session (Room refuses the main thread).
        val tracker = SessionManager.session!!.sessionTracker.getEventsTracker()
        waitFor { runBlocking(Dispatchers.IO) { tracker.collectNotReportedEvents().any { it.data.contains("doc_scanned") } } }
        SessionTracker.getInstance().sessionState.onNext(202)
        // Earlier tests' sessions (and the app's own AM4 module) finish on the same server: wait for this one's report.
        val reported = { server.received("/api/session/finish").any { it.body.contains("\"name\":\"doc_scanned\"") } }
        waitFor(2000, reported)
        assertTrue(reported())
    }
}

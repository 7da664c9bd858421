package com.brivirel.android

import android.app.Activity
import com.adjust.sdk.Adjust
import com.brivirel.android.config.AnalyticsConfig
import com.brivirel.android.config.Config
import com.brivirel.android.event.db.AppEventDao_Impl
import com.brivirel.android.event.db.StateManager
import com.brivirel.android.event.db.StateManagerHolder
import com.brivirel.android.module.Module
import com.brivirel.bigfoot.model.events.AppEvent
import com.brivirel.scanner.waitFor
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsSdkTest {

    /** The analytics module reports a session start to Adjust: the launch event and BigFoot's session properties. */
    @Test
    fun sessionStartReachesAdjust() {
        val app = RuntimeEnvironment.getApplication()
        startPlatforms()
        restartSessionTracker()
        val config = Config().apply {
            analyticsConfig = AnalyticsConfig().apply {
                adjustAppLaunchToken = "local-launch"
                adjustEventToken = "local-event"
            }
        }
        // The stand-in keeps every app start's events (the bundled config has the same tokens): only this start's count.
        val before = Adjust.trackedEvents().size
        Module.Analytics.moduleInitializer!!.initModule(app, config)

        Robolectric.buildActivity(Activity::class.java).setup()

        waitFor { Adjust.trackedEvents().drop(before).any { it.eventToken == "local-launch" } }
        assertTrue(Adjust.trackedEvents().drop(before).any { it.eventToken == "local-launch" })
        val sessionProperties = {
            Adjust.trackedEvents().drop(before).any { it.eventToken == "local-event" && it.callbackParameters["eventname"] == "Session_Properties" }
        }
        waitFor { sessionProperties() }
        assertTrue(sessionProperties())
    }

    /** An event whose save meets a database error is lost alone: the events logged after it are still stored. */
    @Test
    fun eventsAfterAFailedSaveAreStored() {
        startPlatforms()
        val stateManager = StateManagerHolder.instance
        waitFor { stateManager.readySubject.value == true }
        val database = (stateManager.dao as AppEventDao_Impl).database.openHelper.writableDatabase
        // The store refuses writes (as on a full disk) while the first event is saved.
        Completable.fromAction { database.execSQL("PRAGMA query_only = ON") }.subscribeOn(StateManager.scheduler).blockingAwait()
        BrivirelSdk.logEvent(object : AppEvent("Unsaved Event") {})
        Completable.fromAction { database.execSQL("PRAGMA query_only = OFF") }.subscribeOn(StateManager.scheduler).blockingAwait()
        BrivirelSdk.logEvent(object : AppEvent("Event After Failed Save") {})

        val stored = { name: String -> Single.fromCallable { stateManager.findEventInfo(name) }.subscribeOn(StateManager.scheduler).blockingGet().value }
        waitFor { stored("Event After Failed Save") != null }
        assertNotNull(stored("Event After Failed Save"))
        assertNull(stored("Unsaved Event"))
    }
}

package com.brivirel.android

import android.app.Activity
import com.adjust.sdk.Adjust
import com.brivirel.android.config.AnalyticsConfig
import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.scanner.waitFor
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
}

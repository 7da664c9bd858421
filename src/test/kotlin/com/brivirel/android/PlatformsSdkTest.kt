package com.brivirel.android

import android.app.Activity
import com.brivirel.android.config.DistributionType
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.transaction.manager.TransactionManager
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlatformsSdkTest {

    /** The SDK reads its bundled config for the app's distribution and premium configuration. */
    @Test
    fun initializeReadsTheBundledConfig() {
        val app = RuntimeEnvironment.getApplication()
        // The app's own provider (unpaid: FREE), which also takes the A/B config; the config's server URLs point at
        // the local server and the app's premium watcher takes the verifications.
        startPlatforms()
        // The transaction manager and Houston are the init flow's modules in the build: the A/B flow starts them.
        assertTrue(TransactionManager.initialized.value)
        assertTrue(AppContext.isInitialized)
        assertEquals(PremiumConfiguration.FREE, PlatformsSdk.premiumConfiguration)
        assertEquals(DistributionType.GOOGLE, PlatformsSdk.distributionType)
        assertEquals("houston/config.json", PlatformsSdk.getConfigValue("houston_config_assets_path"))
    }

    /** The session tracker module follows the activities: foreground, visible, then background. */
    @Test
    fun sessionTrackerFollowsTheActivities() {
        val app = RuntimeEnvironment.getApplication()
        restartSessionTracker()
        val tracker = SessionTracker.getInstance()
        val states = java.util.concurrent.CopyOnWriteArrayList<Int>()
        val subscription = tracker.sessionState.subscribe { states.add(it) }

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), tracker.foregroundActivity)
        assertTrue(tracker.isAppVisible)
        assertEquals(101, tracker.state)

        controller.pause().stop()
        assertFalse(tracker.isAppVisible)
        assertEquals(200, tracker.state)
        // The subscription may hear of the states after the tracker holds them.
        waitFor { states.containsAll(listOf(101, 200)) }
        assertTrue(states.containsAll(listOf(101, 200)))
        subscription.dispose()
    }
}

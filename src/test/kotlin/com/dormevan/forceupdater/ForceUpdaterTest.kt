package com.dormevan.forceupdater

import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.scanner.waitFor
import com.dormevan.forceupdater.internal.ForceUpdateActivity
import com.dormevan.oracle.OracleListener
import com.dormevan.oracle.storeChangedSetup
import com.dormevan.oracle.storeServerSetup
import com.dormevan.secretmenu.tap
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForceUpdaterTest {

    @Test
    fun oracleMinimumBuildAboveInstalledOpensForcedUpdateScreen() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // The app's force updater (its Koin module's) reads the app's Oracle listener.
        val updater = GlobalContext.get().get<ForceUpdater>()
        val listener = GlobalContext.get().get<OracleListener>()
        try {
            // The server's setup now asks for a build above the installed one.
            storeChangedSetup { it.replace("\"is_spooner_device\": false", "\"is_spooner_device\": false, \"min_required_build_number\": 1000000") }
            waitFor(500) { runBlocking { listener.stateFlow.first() }?.settings?.minRequiredBuildNumber == 1_000_000 }
            updater.showForceUpdateAlertIfNeeded()

            val started = generateSequence { shadowOf(app).nextStartedActivity }.last()
            assertEquals(ForceUpdateActivity::class.java.name, started.component?.className)
            assertTrue(started.getBooleanExtra(ForceUpdateActivity.KEY_IS_UPDATE_FORCED, false))
            // The screen comes up from that intent, in the session of an app in use (a run's first screen would open one,
            // and the app checks again at each session start: the same screen once more).
            SessionTracker.getInstance().state = 101
            Robolectric.buildActivity(ForceUpdateActivity::class.java, started).setup()
            assertNull(shadowOf(app).nextStartedActivity)
            // Its update button opens the app's store page.
            tap("Update")
            assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity?.dataString)
        } finally {
            storeServerSetup()
        }
    }
}

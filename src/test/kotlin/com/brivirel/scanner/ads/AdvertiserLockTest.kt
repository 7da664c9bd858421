package com.brivirel.scanner.ads

import android.os.Looper
import com.brivirel.ads.OptimizerHub
import com.brivirel.ads.advertiser.interhelper.InterHelper
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdvertiserLockTest {

    @After
    fun reset() {
        OptimizerHub.instance = null
    }

    @Test
    fun theAppsAdvertiserPausesIntersUntilTheLastTagIsUnlocked() {
        // The app started (Advertiser ran among its initializers, its tracker and premium watcher from the app's Koin
        // graph); the optimizer hub is built as the optimizer module builds it, on the local stand-in server.
        OptimizerHub.instance = OptimizerHub(RuntimeEnvironment.getApplication(), "unused", "adv_config.json", emptySet())
        shadowOf(Looper.getMainLooper()).idle()
        // Screens that earlier tests in this process left open still hold their locks (e.g. the library's picker).
        (Advertiser::class.java.getDeclaredField("activeLocks").apply { isAccessible = true }.get(Advertiser) as MutableSet<*>).clear()

        Advertiser.lockByTag("settings")
        Advertiser.lockByTag("Help")
        Advertiser.unlockByTag("settings")
        assertTrue(InterHelper.state.paused)
        Advertiser.unlockByTag("Help")
        assertFalse(InterHelper.state.paused)
    }
}

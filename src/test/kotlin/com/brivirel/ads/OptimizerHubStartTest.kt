package com.brivirel.ads

import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class OptimizerHubStartTest {

    @Before
    fun loadInPlace() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    @Test
    fun theHubIsReadyOnlyOnceTheAdSdkHasStarted() {
        LocalServer.start()
        val hub = OptimizerHub(RuntimeEnvironment.getApplication(), "unused", "adv_config.json", emptySet())
        // The optimizer with the network wrappers is the one started, not the no-op fallback.
        assertTrue(hub.stub is OptimizerExtended)
        assertFalse(hub.isReady())

        // The ad SDK stand-in reports its start on the main thread, which marks the hub ready.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(hub.isReady())
    }
}

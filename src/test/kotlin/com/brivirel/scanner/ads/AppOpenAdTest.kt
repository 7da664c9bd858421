package com.brivirel.scanner.ads

import com.brivirel.android.restartSessionTracker
import android.os.Looper
import com.ads.config.appopen.AppOpenConfigImpl
import com.applovin.impl.stub.Placeholder
import com.brivirel.ads.OptimizerHub
import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.waitFor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppOpenAdTest {

    /** The hub that the app's start brought up (it starts once a run): later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
    }

    /** The app leaves the foreground (its session ends after 2 s) and comes back: a new session starts. */
    private fun ActivityController<NavigatorActivity>.leaveAndComeBack() {
        pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownAd() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.findViewWithTag<android.view.View>(Placeholder.AD_TAG)

    /** With the ad config's app-open unit on, an unpaid user who comes back to the app sees the app-open ad; a paid one does not. */
    @Test
    fun anUnpaidUserSeesTheAppOpenAdWhenComingBack() {
        restartSessionTracker()
        // Screens that earlier tests in this process left open count as started: this test's screen is the app's only one.
        SessionTracker.getInstance().startedCount = 0
        SessionTracker.getInstance().resumedCount = 0
        // The hub loads its ad config from the server in place (on the io thread it would land after the setting below;
        // the reloads of later session starts find it not modified).
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val hub = OptimizerHub(RuntimeEnvironment.getApplication(), "unused", "adv_config.json", emptySet())
        try { hub.configImpl.reloadNetworkConfig(null) } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        OptimizerHub.instance = hub
        hub.configImpl.appOpenConfig.setConfig(
            AppOpenConfigImpl.Builder().setEnabled(true).setPhoneKey("local-appopen-phone").setTabletKey("local-appopen-tablet").build()
        )
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { c ->
            waitFor { hub.isReady() }
            // One session start loads the ad (the first one may come before the ad SDK's start), the next shows it.
            c.leaveAndComeBack()
            c.leaveAndComeBack()
            assertNotNull(shownAd())

            // Once the user is paid (the premium watcher Advertiser took from the first app), coming back shows none.
            ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<android.view.View>(Placeholder.CLOSE_TAG).performClick()
            asAdvertiserUser(paid = true) {
                c.leaveAndComeBack()
                c.leaveAndComeBack()
                assertNull(shownAd())
            }
        }
    }
}

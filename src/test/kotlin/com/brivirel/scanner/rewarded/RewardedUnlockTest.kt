package com.brivirel.scanner.rewarded

import com.brivirel.android.restartSessionTracker
import android.os.Looper
import android.view.View
import com.brivirel.ads.OptimizerHub
import com.brivirel.android.config.Config
import com.brivirel.android.module.Module
import com.brivirel.android.startPlatforms
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.abTest.SegmentConfig
import com.brivirel.scanner.abTest.SubscriptionAbTest
import com.brivirel.scanner.app.R
import com.brivirel.scanner.waitFor
import com.applovin.impl.stub.Placeholder
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RewardedUnlockTest {

    /** The hub that the app's start brought up (it starts once a run): later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
    }

    /** The main screen of an unpaid user, with the rewarded offer on (as the A/B side's segment config turns it on) and a video ready. */
    private fun mainScreenWithVideo(block: (NavigatorActivity) -> Unit) {
        restartSessionTracker()
        // A hub of this test's application, ready once the ad SDK reports its start.
        OptimizerHub.instance = OptimizerHub(RuntimeEnvironment.getApplication(), "unused", "adv_config.json", emptySet())
        // The hub reads its ad config (the rewarded unit's key) from the bundled file on a background thread, and the
        // rewarded video manager takes the key once, when the screen below first touches it: the screen waits for it.
        waitFor(1000) { OptimizerHub.instance.configImpl.rewardedConfig.key != null }
        assertNotNull(OptimizerHub.instance.configImpl.rewardedConfig.key)
        // The A/B side's segment config turns the rewarded offer on, once the platform SDK (started once a run, by the
        // first app) has handed on its own A/B config from a background thread: arriving later, it would replace this one.
        startPlatforms()
        GlobalContext.get().get<SubscriptionAbTest>().saveConfig(SegmentConfig.DEFAULT.copy(enableRewarded = true), null)
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { c ->
            waitFor(1000) { RewardedVideos.isVideoReady() }
            assertTrue(RewardedVideos.isVideoReady())
            try {
                block(c.get())
            } finally {
                // The placeholder video closes (the ad SDK's one rewarded ad serves the later tests).
                playingVideos().forEach { it.performClick() }
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }

    private fun playingVideos() =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window!!.decorView.findViewWithTag<View>(Placeholder.CLOSE_TAG) }

    /** The highlight's offer, opened as an editing screen opens it; its watch button tapped. */
    private fun NavigatorActivity.watchOfferedVideo(onAccept: () -> Unit, onFallback: () -> Unit) {
        showRewardedOffer(RewardedPremiumSource.Highlight, onAccept, onFallback, {})
        shadowOf(Looper.getMainLooper()).idle()
        val offer = supportFragmentManager.findFragmentByTag("REWARDED_OFFER_DIALOG") as RewardedOfferDialogFragment
        offer.requireView().findViewById<View>(R.id.watchRewardedVideoRoundView).performClick()
    }

    /** An unpaid user who watches the offered video to its end gets the highlight once, and no paywall. */
    @Test
    fun anUnpaidUserUnlocksTheHighlightOnceByWatchingTheVideo() = mainScreenWithVideo { activity ->
        var unlocked = 0
        var paywall = 0
        activity.watchOfferedVideo({ unlocked++ }, { paywall++ })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, unlocked)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(1, unlocked)
        assertEquals(0, paywall)
    }

    /** A video closed after two seconds earns nothing: no unlock. */
    @Test
    fun aVideoClosedBeforeItsEndUnlocksNothing() = mainScreenWithVideo { activity ->
        var unlocked = 0
        activity.watchOfferedVideo({ unlocked++ }, {})
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        playingVideos().single().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertEquals(0, unlocked)
    }
}

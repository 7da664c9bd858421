package com.brivirel.ads.advertiser.interhelper

import android.app.Activity
import android.os.Looper
import android.view.View
import com.ads.config.ConfigHolder
import com.ads.config.inter.InterConfigHolder
import com.ads.config.inter.InterConfigImpl
import com.brivirel.ads.OptimizerHub
import com.brivirel.am4.AmSessionState
import com.brivirel.am4.SessionManager
import com.brivirel.am4.action.ActionController
import com.brivirel.am4.action.display.InterstitialActionDisplay
import com.brivirel.am4.core.local.LocalSessionManager
import com.brivirel.am4.core.model.ActionType
import com.brivirel.am4.core.model.InterstitialAction
import com.brivirel.am4.core.model.InterstitialType
import com.brivirel.am4.core.model.rule.AnyRule
import com.brivirel.am4.core.model.rule.RuleContext
import com.brivirel.am4.core.model.rule.RuleType
import com.brivirel.am4.event.ActionEvent
import com.brivirel.am4.event.Spot
import com.brivirel.am4.event.SpotType
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.module.Module
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.ads.Advertiser
import com.brivirel.scanner.waitFor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InterstitialShowTest {

    /** The hub that the app's start brought up (it starts once a run): later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
        RxJavaPlugins.reset()
    }

    /**
     * An in-app campaign's instant interstitial (the action of an event) loads, shows, and is recorded as shown when closed;
     * a cached one stays hidden while a screen's tag pauses inters, and shows once that tag is unlocked.
     */
    @Test
    fun anInstantInterstitialActionShowsTheAdAndIsRecordedWhenClosed() {
        // A hub of this test's application on the local server's ad config, ready once the ad SDK reports its start; the
        // platform SDK's Advertiser module (AM4's interstitial api) registers its listeners on the loaders.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        startPlatforms()
        OptimizerHub.instance = OptimizerHub(RuntimeEnvironment.getApplication(), "unused", "adv_config.json", emptySet())
        val config = PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()
        Module.Advertiser.moduleInitializer!!.initModule(RuntimeEnvironment.getApplication(), config)
        shadowOf(Looper.getMainLooper()).idle()
        // A screen of the app in front, in a user session (201: back in front).
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        SessionTracker.getInstance().run { onActivityCreated(screen, null); onActivityResumed(screen) }
        SessionTracker.getInstance().sessionState.onNext(201)
        // An AM4 session that the screen's session start opened is ready first (once ready, it replays and drops the queue).
        waitFor(1000) { SessionManager.session?.state?.value.let { it == null || it > AmSessionState.INITIALIZATION && SessionManager.state.value == it } }
        // No AM4 session runs here: what the action records waits in AM4's pending queue.
        val session = SessionManager.session
        SessionManager.session = null
        val pending = SessionManager.pendingQueueHolder.pending()
        val (events, enabled) = pending.events.toList() to pending.enabled
        val interConfig = ConfigHolder::class.java.getDeclaredField("mConfig").apply { isAccessible = true }
        var startInterConfig: Any? = null
        try {
            val action = InterstitialAction("inter", ActionType.INTERSTITIAL, AnyRule(RuleType.ANY), InterstitialType.INSTANT)
            val context = RuleContext(LocalSessionManager(), Spot("doc_closed", SpotType.DIRECT), null)
            InterstitialActionDisplay(action, ActionController(action, context)).show()
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val close = ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<View>("placeholder_ad_close")
            assertNotNull(close)

            close.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val recorded = pending.events.filter { it !in events }.filterIsInstance<ActionEvent>()
            assertEquals(listOf("inter"), recorded.map { it.toStringMap()["action_id"] })

            // With the ad config's cached unit on (the local server's config has none), a cached inter loads on this screen
            // (screens of earlier tests may hold locks, or have cached one on their own screen).
            startInterConfig = interConfig.get(InterHelper.interConfig)
            (InterHelper.interConfig as InterConfigHolder).setConfig(
                InterConfigImpl.Builder().setEnabled(true).setPhoneKey("local-inter-phone").setTabletKey("local-inter-tablet")
                    .setCachedPhoneKey("local-inter-phone").setCachedTabletKey("local-inter-tablet").build()
            )
            (Advertiser::class.java.getDeclaredField("activeLocks").apply { isAccessible = true }.get(Advertiser) as MutableSet<*>).clear()
            InterHelper.state.setPaused(false)
            InterHelper.interLoader.destroy()
            InterHelper.INSTANCE.prepareInterstitial(screen)
            waitFor { InterHelper.interLoader.isReady() }
            val cached = InterstitialAction("cached", ActionType.INTERSTITIAL, AnyRule(RuleType.ANY), InterstitialType.CACHED)
            val cachedDisplay = InterstitialActionDisplay(cached, ActionController(cached, context))
            val shown = ShadowDialog.getShownDialogs().size
            Advertiser.lockByTag("settings")
            cachedDisplay.showInterstitial(SessionManager.interstitialManager!!)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(shown, ShadowDialog.getShownDialogs().size)
            Advertiser.unlockByTag("settings")
            cachedDisplay.showInterstitial(SessionManager.interstitialManager!!)
            waitFor { ShadowDialog.getShownDialogs().size > shown }
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            startInterConfig?.let { interConfig.set(InterHelper.interConfig, it) }
            pending.events.retainAll(events)
            pending.enabled = enabled
            SessionManager.session = session
            // The session ends (the tracker's state is the process's: later tests start from an ended session).
            SessionTracker.getInstance().sessionState.onNext(202)
        }
    }
}

package com.brivirel.ads

import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.module.Module
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.NavigatorActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OptimizerInitModuleTest {

    /** The hub that the app's start brought up: later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
        RxJavaPlugins.reset()
    }

    /** The platform SDK's Advertiser module builds the optimizer hub from the bundled config's advertiser tokens. */
    @Test
    fun theAdvertiserModuleStartsTheHubFromTheBundledConfig() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        startPlatforms()
        val config = PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()
        OptimizerHub.instance = null
        AnalyticsTracker.getInstance().adjustTokens = null

        Module.Advertiser.moduleInitializer!!.initModule(RuntimeEnvironment.getApplication(), config)

        // The scanner's provider hands over its interstitial activities; the tracker takes the tokens.
        assertTrue(NavigatorActivity::class.java in OptimizerHub.instance.networks)
        assertEquals("local-impression", AnalyticsTracker.getInstance().adjustTokens.adImpressionAdjustToken)
        assertEquals("local-ilrd", AnalyticsTracker.getInstance().adjustTokens.ilrdAdjustToken)
        // The app's ad consent prompt asks the started hub's consent manager.
        assertSame(OptimizerHub.instance.consentManager, GlobalContext.get().get<OptimizerConsentManager>())
    }
}

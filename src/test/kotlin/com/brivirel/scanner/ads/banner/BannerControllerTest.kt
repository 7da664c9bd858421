package com.brivirel.scanner.ads.banner

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.applovin.mobileads.OptimizedBannerView
import com.brivirel.ads.OptimizerHub
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.module.Module
import com.brivirel.android.startPlatforms
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.getpremium.GetPremiumStartHelper
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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

@RunWith(RobolectricTestRunner::class)
class BannerControllerTest {

    /** The hub that the app's start brought up (it starts once a run): later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
        RxJavaPlugins.reset()
    }

    /** G1: an unpaid user's screen gets the banner ad with the "go premium" view over it. */
    @Test
    fun anUnpaidUserSeesTheBannerWithTheGoPremiumViewOverIt() {
        // The platform SDK's Advertiser module starts the optimizer hub; its ad config loads from the local server.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        startPlatforms()
        val config = PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()
        Module.Advertiser.moduleInitializer!!.initModule(RuntimeEnvironment.getApplication(), config)
        shadowOf(Looper.getMainLooper()).idle()

        // Hosted as NavigatorActivity hosts it: a banner container, the premium helper, the fragments' callbacks.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        val banner = BannerController(container, activity.lifecycleScope, null)
        banner.getPremiumStartHelper = GetPremiumStartHelper(activity)
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(banner.adAllowedState, false)
        activity.lifecycle.addObserver(banner)
        // A screen that allows ads starts.
        activity.supportFragmentManager.beginTransaction().add(Fragment(), "screen").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is OptimizedBannerView)
        assertNotNull(container.getChildAt(1).findViewById(R.id.upgradeBtn))
    }

    /**
     * G1 from the app's start: the main screen of an unpaid user gets the banner with the "go premium" view over it; once
     * the user's premium state turns on (set here by the test), the banner goes.
     */
    @Test
    fun theMainScreenShowsTheBannerUntilTheUserIsPremium() {
        val premium = GlobalContext.get().get<PremiumStatusWatcher>().premiumState
        val paid = premium.value
        Robolectric.buildActivity(NavigatorActivity::class.java).setup().use { c ->
            val container = c.get().findViewById<FrameLayout>(R.id.bannerContainer)
            waitFor { container.childCount == 2 }
            assertEquals(View.VISIBLE, container.visibility)
            assertTrue(container.getChildAt(0) is OptimizedBannerView)
            assertNotNull(container.getChildAt(1).findViewById(R.id.upgradeBtn))
            try {
                premium.value = true
                waitFor { container.childCount == 0 }
                assertEquals(View.GONE, container.visibility)
                assertEquals(0, container.childCount)
            } finally {
                premium.value = paid
            }
        }
    }
}

package com.brivirel.scanner.ads.banner

import android.view.View
import android.widget.FrameLayout
import com.applovin.mobileads.OptimizedBannerView
import com.brivirel.ads.OptimizerHub
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.app.R
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.waitFor
import com.brivirel.scanner.waitForStarted
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BannerControllerTest {

    /** The hub that the app's start brought up (it starts once a run): later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
    }

    /**
     * From the app's start: the main screen of an unpaid user gets the banner with the "go premium" view over it, which
     * opens the banner spot's paywall when tapped; once the user's premium state turns on (set here by the test), the
     * banner goes.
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
            // A tap on the "go premium" view opens the paywall of the banner's spot.
            container.getChildAt(1).performClick()
            assertNotNull(waitForStarted { it.getStringExtra("source") == PremiumSource.Banner.value })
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

package com.brivirel.ads.advertiser.interhelper

import android.app.Activity
import android.os.Looper
import android.view.View
import com.applovin.mediation.MaxAd
import com.brivirel.ads.EmptyMaxAdListener
import com.brivirel.ads.OptimizerHub
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.android.config.AdvertiserConfig
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.LocalServer

@RunWith(RobolectricTestRunner::class)
class InterstitialShowTest {

    @Before
    fun loadInPlace() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    /** The hub that the app's start brought up (it starts once a run): later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
        RxJavaPlugins.reset()
    }

    @Test
    fun anInterstitialLoadsShowsAndClosesThroughTheAppsManager() {
        LocalServer.start()
        OptimizerHub.instance = OptimizerHub(RuntimeEnvironment.getApplication(), "unused", "adv_config.json", emptySet())
        // The app's optimizer module hands the tracking tokens to the tracker when it builds the hub.
        AnalyticsTracker.getInstance().appIds = AdvertiserConfig().apply {
            setAdImpressionAdjustToken("imp")
            setAdClickAdjustToken("click")
            setIlrdAdjustToken("ilrd")
        }
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        val manager = InterstitialManager()
        manager.listeners.add(object : EmptyMaxAdListener() {
            override fun onAdLoaded(ad: MaxAd) { events += "loaded" }
            override fun onAdDisplayed(ad: MaxAd) { events += "displayed" }
            override fun onAdHidden(ad: MaxAd) { events += "hidden" }
        })

        assertTrue(manager.load(activity, "local-inter-phone", 0L, emptyMap<String, Any>()))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.isReady())
        assertTrue(manager.show(null))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(manager.interstitialAd.isShowing())

        ShadowDialog.getLatestDialog().window!!.decorView.findViewWithTag<View>("placeholder_ad_close").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "displayed", "hidden"), events)
    }
}

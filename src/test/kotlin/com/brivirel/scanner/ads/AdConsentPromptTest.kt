package com.brivirel.scanner.ads

import android.os.Looper
import com.brivirel.ads.OptimizerHub
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.module.Module
import com.brivirel.android.restartSessionTracker
import com.brivirel.android.startPlatforms
import com.brivirel.consent.ConsentManager
import com.brivirel.scanner.NavigatorActivity
import com.brivirel.scanner.auth.AuthActivity
import com.brivirel.scanner.library.LibraryFragment
import com.brivirel.scanner.waitFor
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdConsentPromptTest {

    /** The hub and consent SDK that the app's start brought up: later tests' screens need them. */
    private val startHub: OptimizerHub? = OptimizerHub.instance
    private val startSdk: OTPublishersHeadlessSDK? = ConsentManager.sdk

    @After
    fun reset() {
        OptimizerHub.instance = startHub
        ConsentManager.sdk = startSdk
        consentObserverField().set(null, null)
        RxJavaPlugins.reset()
    }

    private fun consentObserverField() =
        Advertiser::class.java.getDeclaredField("consentObserver").apply { isAccessible = true }

    /** The ad config of the local server (should_show_consent 1), and a user whose region the consent SDK asks about. */
    private fun adsAskForConsent() {
        // An earlier test's screen may have left the (static) observer set: the prompt awaited below is this test's.
        consentObserverField().set(null, null)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        startPlatforms()
        restartSessionTracker()
        val app = RuntimeEnvironment.getApplication()
        val config = PlatformsSdk.configHolder.platformDistributionConfigs!!.first().configs.first()
        Module.Advertiser.moduleInitializer!!.initModule(app, config)
        shadowOf(Looper.getMainLooper()).idle()
        ConsentManager.sdk = object : OTPublishersHeadlessSDK(app) {
            override fun shouldShowBanner() = true
        }
    }

    /**
     * The library screen of an unpaid user asks for ad consent (and skips its screenshot query on that start);
     * a paid user's library screen never asks, and a screen that shows no ads (sign-in) is never the place of the prompt.
     */
    @Test
    fun anUnpaidUserIsAskedForAdConsentOnTheLibraryScreen() {
        adsAskForConsent()
        // Advertiser took its premium watcher from the first app of this process: this test makes its user paid, then unpaid.
        asAdvertiserUser(paid = true) {
            Robolectric.buildActivity(NavigatorActivity::class.java).setup().use {
                waitFor { (it.get().currentFragment as? LibraryFragment)?.view != null }
                assertNotNull((it.get().currentFragment as LibraryFragment).view)
                assertFalse(Advertiser.shouldShowConsent())
                assertNull(consentObserverField().get(null))
            }
        }
        asAdvertiserUser(paid = false) {
            Robolectric.buildActivity(NavigatorActivity::class.java).setup().use {
                waitFor { consentObserverField().get(null) != null }
                assertTrue(Advertiser.shouldShowConsent())
                assertNotNull(consentObserverField().get(null))
            }
            Robolectric.buildActivity(AuthActivity::class.java).setup().use {
                assertFalse(Advertiser.shouldShowConsent())
            }
        }
    }
}

package com.brivirel.scanner.getpremium

import android.app.Application
import android.os.Bundle
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.billing.client.billing.BillingCallback
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionActivity
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialCheckSubscriptionScreenVariant
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitch.TrialSwitchConfigurator
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import com.brivirel.ads.OptimizerHub
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// F3: an unpaid user gets the trial-check paywall from its screen variant; its products load from the
// billing stand-in, the continue button buys the checked product, the purchase is answered unpaid and
// premium stays off. (The screen is created as a restored one, so the shown-paywall count, which resolves
// the install manager from Koin, is left out.)
@RunWith(RobolectricTestRunner::class)
class TrialCheckPaywallTest {

    @After
    fun reset() {
        OptimizerHub.instance = null
    }

    @Test
    fun trialCheckPaywallPurchaseStaysUnpaid() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The paywall pauses the interstitials (the ads module as the app builds it, on the local server).
        OptimizerHub.instance = OptimizerHub(app, "unused", "adv_config.json", emptySet())
        val watcher = GlobalContext.get().get<PremiumStatusWatcher>()
        assertFalse(watcher.isPremium)

        val configurator = TrialSwitchConfigurator(
            OnCloseAction.Nothing, OnPurchasedAction.Nothing,
            arrayOf(DefaultSubscriptions.MONTH.productId, DefaultSubscriptions.MONTH_WITHOUT_TRIAL.productId),
            PremiumSource.Settings, "Settings", R.string.trial_name_cont_to_trial, null
        )
        TrialCheckSubscriptionScreenVariant(configurator).launch("Settings")
        val intent = shadowOf(app).getNextStartedActivity()
        val activity = Robolectric.buildActivity(TrialCheckSubscriptionActivity::class.java, intent)
            .create(Bundle()).start().resume().visible().get()

        val errors = mutableListOf<Int>()
        activity.viewModel.billingClient!!.listeners.add(object : BillingCallback {
            override fun onInitialized() {}
            override fun onPurchaseCompleted(purchase: Purchase2, verifiedPurchase: Boolean) { errors += 0 }
            override fun onError(responseCode: Int) { errors += responseCode }
        })
        // The products come in from the stand-in; then the continue button buys the checked (trial) product.
        waitFor { activity.billingInfo != null }
        assertEquals(DefaultSubscriptions.MONTH.productId, activity.billingInfo!!.productIds[0].client.sku)
        activity.binding!!.continueButton.performClick()
        waitFor { errors.isNotEmpty() }
        assertEquals(listOf(1), errors)
        assertFalse(watcher.isPremium)
        assertFalse(watcher.isPremiumAccessible())
    }
}

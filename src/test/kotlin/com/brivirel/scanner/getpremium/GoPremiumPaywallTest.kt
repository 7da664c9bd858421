package com.brivirel.scanner.getpremium

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.ads.OptimizerHub
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.getpremium.platforms.staticUi.trialSwitchCompact.TrialSwitchCompactV1SubscriptionActivity
import com.brivirel.scanner.recordPicoEvents
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.preview.tap
import com.brivirel.scanner.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// An unpaid user taps go-premium in settings (the premium card's call): SOS's chooser, the paywall
// resolver, picks the settings spot's screen (the compact trial switch in the built-in A/B config) and opens
// it; its products load from the billing stand-in, the continue button buys the checked product, the purchase
// is answered unpaid and premium stays off. (The screen is created as a restored one, so the shown-paywall
// count, which resolves the install manager from Koin, is left out.)
@RunWith(RobolectricTestRunner::class)
class GoPremiumPaywallTest {

    /** The hub that the app's start brought up (it starts once a run): later tests' screens need it. */
    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
    }

    /** Taps go-premium in settings as an unpaid user and opens the paywall it starts. */
    private fun openPaywall(): ActivityController<TrialSwitchCompactV1SubscriptionActivity> {
        val app: Application = RuntimeEnvironment.getApplication()
        // The paywall pauses the interstitials (the ads module as the app builds it, on the local server).
        OptimizerHub.instance = OptimizerHub(app, "unused", "adv_config.json", emptySet())
        assertFalse(GlobalContext.get().get<PremiumStatusWatcher>().isPremium)

        val settings = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GetPremiumStartHelper(settings).startOnce(PremiumSource.Settings)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TrialSwitchCompactV1SubscriptionActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(TrialSwitchCompactV1SubscriptionActivity::class.java, intent)
            .create(Bundle()).start().resume().visible()
    }

    @Test
    fun settingsGoPremiumOpensThePaywallAndItsPurchaseStaysUnpaid() {
        val screen = openPaywall()
        val paywall = screen.get()
        val watcher = GlobalContext.get().get<PremiumStatusWatcher>()
        // Its log-in and terms-of-use buttons carry their words (they were bare bars).
        assertTrue(listOf(R.id.logInBtn, R.id.termOfUse).all { paywall.findViewById<TextView>(it).text.isNotBlank() })

        val errors = billingErrors(paywall.viewModel.billingClient!!)
        // The products come in from the stand-in; then the continue button buys the checked (trial) product.
        waitFor { paywall.viewModel.state.value != null }
        val bought = recordPicoEvents { events ->
            paywall.findViewById<android.view.View>(com.brivirel.scanner.app.R.id.continueBtn).performClick()
            waitFor { errors.isNotEmpty() }
            events.filter { it.type == "purchase_initiated" }.map { it.data.values["product_id"] }
        }
        // One tap, one purchase_initiated.
        assertEquals(listOf(paywall.viewModel.configurator.productIds.first()), bought)
        assertEquals(listOf(1), errors)
        assertFalse(watcher.isPremium)
        assertFalse(watcher.isPremiumAccessible())
        // The user leaves the paywall: its interstitial lock is lifted again.
        screen.pause().stop().destroy()
    }

    // The close (an X in the card's corner) was drawn on the free-trial check box's row, so a tap on it
    // turned the trial off and left the paywall open.
    @Test
    fun aTapOnTheCloseClosesThePaywall() {
        val paywall = openPaywall().get()
        val close = paywall.findViewById<View>(R.id.closeView)
        val trial = paywall.findViewById<CompoundButton>(R.id.subscribeCheckTextView)
        tap(close)
        assertTrue(trial.isChecked)
        assertTrue(paywall.isFinishing)
    }
}

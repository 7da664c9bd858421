package com.brivirel.scanner.getpremium

import android.app.Application
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.ads.OptimizerHub
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.billing.client.billing.BillingCallback
import com.brivirel.scanner.analytics.event.PremiumSource
import com.brivirel.scanner.app.R
import com.brivirel.scanner.getpremium.platforms.staticUi.winBackCancel.WinBackCancelSubscriptionActivity
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// F5: a user who answers the cancel survey "too expensive" gets the win-back offer the resolver picks for that
// spot; the offer's price line comes from the billing stand-in's product; its resubscribe button buys the offer,
// the billing stand-in answers unpaid and the user stays unpaid.
@RunWith(RobolectricTestRunner::class)
class WinBackCancelPaywallTest {

    private val startHub: OptimizerHub? = OptimizerHub.instance

    @After
    fun reset() {
        OptimizerHub.instance = startHub
    }

    @Test
    fun cancelSurveyOpensTheWinBackOfferWithItsPrice() {
        val app: Application = RuntimeEnvironment.getApplication()
        OptimizerHub.instance = OptimizerHub(app, "unused", "adv_config.json", emptySet())
        val survey = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GetPremiumStartHelper(survey).startOnce(PremiumSource.CanceledSurveyExpensive)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WinBackCancelSubscriptionActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(WinBackCancelSubscriptionActivity::class.java, intent)
            .create(Bundle()).start().resume().visible()
        val autoRenew = screen.get().findViewById<TextView>(R.id.autoRenewTextView)
        waitFor { autoRenew.visibility == View.VISIBLE }
        assertFalse(autoRenew.text.isEmpty())
        val errors = mutableListOf<Int>()
        screen.get().getViewModel().billingClient!!.listeners.add(object : BillingCallback {
            override fun onInitialized() {}
            override fun onPurchaseCompleted(purchase: Purchase2, verifiedPurchase: Boolean) { errors += 0 }
            override fun onError(responseCode: Int) { errors += responseCode }
        })
        screen.get().findViewById<View>(R.id.resubscribeBtn).performClick()
        waitFor { errors.isNotEmpty() }
        assertEquals(listOf(1), errors)
        assertFalse(GlobalContext.get().get<PremiumStatusWatcher>().isPremiumAccessible())
        screen.pause().stop().destroy()
    }
}

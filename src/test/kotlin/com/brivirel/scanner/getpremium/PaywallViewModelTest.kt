package com.brivirel.scanner.getpremium

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.billing.client.billing.BillingCallback
import com.brivirel.billing.client.billing.InAppSkuLists
import com.brivirel.billing.client.billing.PurchaseInfo
import com.brivirel.scanner.getpremium.platforms.staticUi.adFree.AdFreeSubscriptionViewModel
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// F3: a paywall's view model (the ad-free offer, on the SOS offer base) sends its purchase to the billing
// stand-in; the error reaches each listener once and premium stays off. (markPaywallShown is left out: it
// resolves the install manager, and so Concierge, from Koin, which later direct-factory tests must not see.)
@RunWith(RobolectricTestRunner::class)
class PaywallViewModelTest {

    @Test
    fun paywallPurchaseIsAnsweredUnpaid() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val koin = GlobalContext.get()
        val viewModel = koin.get<AdFreeSubscriptionViewModel> { parametersOf(Bundle().apply { putString("source", "Settings") }) }

        val billing = viewModel.getBillingClient(activity)
        val product = runBlocking {
            billing.getProductDetails(InAppSkuLists(listOf("monthly"), emptyList()), PurchaseInfo("monthly", null, emptyMap()))
        }.productIds.single().client
        val errors = mutableListOf<Int>()
        billing.listeners.add(object : BillingCallback {
            override fun onInitialized() {}
            override fun onPurchaseCompleted(purchase: Purchase2, verifiedPurchase: Boolean) { errors += 0 }
            override fun onError(responseCode: Int) { errors += responseCode }
        })
        viewModel.startPurchase(product, activity)
        // The stand-in answers "canceled" once, to every listener (the view model and this one).
        waitFor { errors.isNotEmpty() }
        assertEquals(listOf(1), errors)

        val watcher = koin.get<PremiumStatusWatcher>()
        assertFalse(watcher.isPremium)
        assertFalse(watcher.isPremiumAccessible())
    }
}

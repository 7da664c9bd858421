package com.brivirel.scanner.getpremium

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brivirel.android.billing.abstraction.Purchase.PurchaseState
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.billing.client.billing.BillingCallback
import com.brivirel.billing.client.billing.InAppSkuLists
import com.brivirel.billing.client.billing.PurchaseInfo
import com.brivirel.scanner.getpremium.platforms.staticUi.adFree.AdFreeSubscriptionViewModel
import com.brivirel.scanner.logging.Event
import com.brivirel.scanner.logging.EventLogger
import com.brivirel.scanner.logging.LogEventHandler
import com.brivirel.scanner.logging.StandardPicoEvent
import com.brivirel.scanner.logging.internal.CompositeLogger
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.dormevan.pico.domain.entities.PicoEvent
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

    // F12: a purchase that the billing client reports completed is tracked as purchase_completed with its product and
    // token, and makes the purchase history non-empty; premium still comes only from a verification.
    @Test
    fun completedPurchaseIsTrackedAndFillsThePurchaseHistory() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val koin = GlobalContext.get()
        val viewModel = koin.get<AdFreeSubscriptionViewModel> { parametersOf(Bundle().apply { putString("source", "Settings") }) }
        viewModel.getBillingClient(activity)
        val events = mutableListOf<PicoEvent>()
        val recorder = object : LogEventHandler {
            override fun handle(event: Event) { if (event is StandardPicoEvent) events += event.picoEvent }
        }
        @Suppress("UNCHECKED_CAST")
        val sinks = (koin.get<EventLogger>() as CompositeLogger).sinks as MutableSet<LogEventHandler>
        val history = activity.getSharedPreferences("PurchaseHistoryTrackerPrefs", 0)
        sinks += recorder
        try {
            viewModel.onPurchaseCompleted(
                Purchase2(PurchaseState.PURCHASED, "monthly", "token-1", false, "pkg", null, "order-1", 1L, true, null), true
            )
            val completed = events.single { it.type == "purchase_completed" }
            assertEquals("monthly", completed.data.values["product_id"])
            assertEquals("token-1", completed.data.values["purchase_token"])
            assertTrue(history.getBoolean("isPurchaseHistoryNonEmpty", false))
            assertFalse(koin.get<PremiumStatusWatcher>().isPremiumAccessible())
        } finally {
            sinks -= recorder
            history.edit().remove("isPurchaseHistoryNonEmpty").commit()
        }
    }
}

package com.brivirel.billing.client.billing

import androidx.appcompat.app.AppCompatActivity
import app.purchase.PendingPurchase
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.scanner.premium.PremiumStatusWatcher
import com.brivirel.scanner.waitFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// F3: a paywall's billing client lists the product, the billing stand-in answers the purchase unpaid, and every
// premium gate stays closed.
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {

    @Test
    fun purchaseAnsweredUnpaidGrantsNothing() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        val billing = BillingManager(activity, object : BillingCallback {
            override fun onInitialized() { events += "ready" }
            override fun onPurchaseCompleted(purchase: Purchase2, verifiedPurchase: Boolean) { events += "purchased" }
            override fun onError(responseCode: Int) { events += "error $responseCode" }
        })
        waitFor { "ready" in events }

        val lists = runBlocking {
            billing.getProductDetails(InAppSkuLists(listOf("monthly"), emptyList()), PurchaseInfo("monthly", null, emptyMap()))
        }
        val product = lists.productIds.single().client
        assertEquals("monthly", product.sku)
        // The purchase flow opens on the main thread, so it is started from a background coroutine as a paywall does.
        GlobalScope.launch(Dispatchers.IO) {
            billing.purchase(activity, PendingPurchase(product, product.subscriptionOffers.firstOrNull()?.offerToken, true, "paywall", "settings", null))
        }
        waitFor { events.any { it.startsWith("error") } }

        assertEquals(listOf("ready", "error 1"), events)
        assertNull(billing.pendingPurchase)
        assertTrue(runBlocking { billing.queryPurchases(com.brivirel.android.billing.abstraction.BillingClient.SkuType.SUBS) }.isEmpty())
        val watcher = GlobalContext.get().get<PremiumStatusWatcher>()
        assertFalse(watcher.isPremium)
        assertFalse(watcher.isPremiumAccessible())
    }
}

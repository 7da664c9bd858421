/*
 * Exercises the Google Play billing wrapper under Robolectric in the order a client needs:
 * connect, query subscription products, query owned purchases, then launch a purchase flow. The
 * flow's outcome arrives through the update listener given to the client when it was created.
 */
package com.brivirel.android.billing

import android.app.Activity
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.android.billing.abstraction.PurchasesUpdateListener
import com.brivirel.android.billing.abstraction.SkuDetailsParams
import com.brivirel.android.billing.gp.BillingClientImpl
import com.brivirel.android.billing.gp.init.client.GooglePlayBillingClientFactory
import com.brivirel.android.billing.gp.listeners.BillingCallbackAdapter
import com.brivirel.android.billing.gp.queryPurchasesFromWorkerThread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BillingClientTest {

    /** Prices load, nothing is owned, and a purchase comes back unpaid. */
    @Test
    fun listsProductsAndAnswersAPurchaseUnpaid() {
        // Every listener callback lands here as a result and purchases pair, so the final checks
        // can require exactly one update.
        val updates = mutableListOf<Pair<BillingResult, List<*>?>>()
        // The cast to BillingClientImpl exposes googleBillingClient, which the connection step
        // calls directly.
        val client = GooglePlayBillingClientFactory().create(
            RuntimeEnvironment.getApplication(),
            PurchasesUpdateListener { result, purchases -> updates.add(result to purchases) }
        ) as BillingClientImpl
        var connected = false
        // The adapter reduces the setup callback to a Boolean. The assertion right after passes
        // only if that callback ran before startConnection returned.
        client.googleBillingClient.startConnection(BillingCallbackAdapter { ok: Boolean -> connected = ok })
        assertTrue(connected)

        var products: List<ProductDetails2> = emptyList()
        // products is filled only inside this callback, so products[0] below needs at least one
        // product delivered by then.
        client.querySkuDetails(SkuDetailsParams(SkuType.SUBS, listOf("premium_year", "premium_month"))) { _, list ->
            @Suppress("UNCHECKED_CAST")
            products = list as List<ProductDetails2>
        }

        assertTrue(runBlocking { client.queryPurchasesFromWorkerThread(SkuType.SUBS) }.purchasesList.isEmpty())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The first offer token of the first product is passed, and the three trailing arguments
        // are left null.
        client.launchBillingFlow(activity, products[0], products[0].subscriptionOffers[0].offerToken, null, null, null)
        // single() also fails if more than one update arrived. Code 1 with an empty purchase list
        // is the unpaid answer this test expects.
        assertEquals(1, updates.single().first.responseCode)
        assertTrue(updates.single().second!!.isEmpty())
    }
}

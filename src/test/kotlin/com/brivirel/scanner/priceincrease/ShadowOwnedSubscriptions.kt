package com.brivirel.scanner.priceincrease

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Test code only (robolectric.properties): the billing stand-in owns nothing; a test may set paid
 * subscriptions here, which the purchases query then lists beside the stand-in's own answer.
 */
@Implements(BillingClient::class)
class ShadowOwnedSubscriptions {
    @RealObject
    lateinit var real: BillingClient

    @Implementation
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) =
        reflector(StandIn::class.java, real).queryPurchasesAsync(params) { result, purchases ->
            listener.onQueryPurchasesResponse(result, if (result.responseCode == 0) purchases + owned else purchases)
        }

    @ForType(BillingClient::class)
    interface StandIn {
        @Direct
        fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener)
    }

    companion object {
        /** The paid subscriptions set by a test (cleared in its finally). */
        val owned = mutableListOf<Purchase>()
    }
}

/** The product and purchase time of a Purchase made by test code (the stand-in's Purchase has none). */
@Implements(Purchase::class)
class ShadowPaidPurchase {
    var product = ""
    var boughtAt = 0L

    @Implementation
    fun getProducts(): List<String> = listOf(product)

    @Implementation
    fun getPurchaseTime(): Long = boughtAt
}

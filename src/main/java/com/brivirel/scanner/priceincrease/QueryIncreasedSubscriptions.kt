package com.brivirel.scanner.priceincrease

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.brivirel.android.billing.gp.listeners.BillingCallbackAdapter
//GAP(F) import com.brivirel.scanner.documents.utils.DocumentUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Returns details for the first listed SKU the user already holds a subscription for. Any failed
 * step, including an exception, yields null.
 */
class QueryIncreasedSubscriptions(private val context: Application) {

    suspend operator fun invoke(skus: ArrayList<String>): PriceIncreaseSkuDetails? {
        return try {
            val billingClient = BillingClient.newBuilder(context)
                .setListener { _, _ -> }
                .enablePendingPurchases()
                .build()
            // Suspends until the connection callback resumes with whether setup succeeded. Nothing
            // is queried when it did not.
            val connected = suspendCancellableCoroutine<Boolean> { continuation ->
                billingClient.startConnection(BillingCallbackAdapter(continuation))
            }
            if (!connected) return null
            val queryParams = QueryPurchasesParams.newBuilder()
                .setProductType("subs")
                .build()
            // A non-OK billing response becomes null, which ends the lookup.
            val purchases = suspendCancellableCoroutine<List<Purchase>?> { continuation ->
                billingClient.queryPurchasesAsync(queryParams) { billingResult, purchaseList ->
                    continuation.resume(
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchaseList else null
                    )
                }
            } ?: return null
            // The order of skus decides the match: the earliest listed SKU owned by any purchase
            // wins, not the earliest purchase.
            val targetSku = skus.firstOrNull { sku -> purchases.any { it.products.contains(sku) } }
                ?: return null
            val purchase = purchases.firstOrNull { it.products.contains(targetSku) } ?: return null
            /*GAP(F) val increasedSubscription =
                DocumentUtils.querySubscriptionDetails(billingClient, targetSku) ?: return null
            val period = PeriodParser.parse(increasedSubscription.subscriptionPeriod) ?: return null
            val newPrice =
                DocumentUtils.getPriceIncreaseText(
                    context,
                    increasedSubscription.price,
                    period
                ) ?: return null
            return PriceIncreaseSkuDetails(
                sku = targetSku,
                purchaseTimeMillis = purchase.purchaseTime,
                subscriptionTitle = increasedSubscription.title,
                subscriptionPrice = newPrice,
                periodicity = period
            ) GAP(F)*/
            null // GAP(F): querySubscriptionDetails in DocumentUtils needs BillingQueryCallback; getPriceIncreaseText needs the price-increase strings
        } catch (e: Throwable) {
            // Billing, parsing and formatting errors all surface as null, never as a thrown
            // exception.
            return null
        }
    }
}

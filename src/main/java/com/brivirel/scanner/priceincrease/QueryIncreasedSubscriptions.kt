/*
 * Looks up which of the given subscription product ids the user owns and describes its renewal
 * price. Connection, purchase query and product-details query run one after another, with each
 * callback turned into a suspension through suspendCancellableCoroutine. The matching product's
 * last pricing phase supplies the price text and period placed in the result. A failed connection,
 * a non-OK response, no matching purchase, an unparseable period, missing text or any thrown error
 * all yield null.
 */
package com.brivirel.scanner.priceincrease

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.brivirel.android.billing.gp.listeners.BillingCallbackAdapter
import com.brivirel.scanner.documents.utils.getPriceIncreaseText
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class QueryIncreasedSubscriptions(private val context: Application) {

    /**
     * The order of skus sets priority: with skus [a, b] and purchases holding b and a, a is
     * chosen.
     */
    suspend operator fun invoke(skus: ArrayList<String>): PriceIncreaseSkuDetails? {
        return try {
            // A fresh client is built on each call, and its purchases-updated listener does
            // nothing because only queries are made.
            val billingClient = BillingClient.newBuilder(context)
                .setListener { _, _ -> }
                .enablePendingPurchases()
                .build()
            // Suspends until the adapter resumes the continuation; false ends the lookup with
            // null.
            val connected = suspendCancellableCoroutine<Boolean> { continuation ->
                billingClient.startConnection(BillingCallbackAdapter(continuation))
            }
            if (!connected) return null
            val queryParams = QueryPurchasesParams.newBuilder()
                .setProductType("subs")
                .build()
            // A non-OK response resumes with null and ends the lookup; an empty list gets through
            // here and then fails the match below.
            val purchases = suspendCancellableCoroutine<List<Purchase>?> { continuation ->
                billingClient.queryPurchasesAsync(queryParams) { billingResult, purchaseList ->
                    continuation.resume(
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) purchaseList else null
                    )
                }
            } ?: return null
            val targetSku = skus.firstOrNull { sku -> purchases.any { it.products.contains(sku) } }
                ?: return null
            // The first purchase listing the chosen id supplies the purchase time.
            val purchase = purchases.firstOrNull { it.products.contains(targetSku) } ?: return null
            // Play Billing's product details of the subscription (its public query; the first
            // commit's form is the library's inlined internals, DocumentUtils.querySubscriptionDetails).
            val increasedSubscription = suspendCancellableCoroutine<ProductDetails?> { continuation ->
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(targetSku)
                    .setProductType("subs")
                    .build()
                billingClient.queryProductDetailsAsync(
                    QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                ) { billingResult, details ->
                    continuation.resume(
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) details.firstOrNull() else null
                    )
                }
            } ?: return null
            // The base plan's last pricing phase is the recurring one: its price and period are
            // what a renewal charges.
            val renewal = increasedSubscription.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.lastOrNull() ?: return null
            // For example a billingPeriod of P1M parses to 1 to "month"; text outside the
            // PnYnMnWnD form ends with null.
            val period = PeriodParser.parse(renewal.billingPeriod) ?: return null
            val newPrice =
                getPriceIncreaseText(
                    context,
                    renewal.formattedPrice,
                    period
                ) ?: return null
            // subscriptionPrice holds the formatted increase text, not the raw renewal price.
            return PriceIncreaseSkuDetails(
                sku = targetSku,
                purchaseTimeMillis = purchase.purchaseTime,
                subscriptionTitle = increasedSubscription.title,
                subscriptionPrice = newPrice,
                periodicity = period
            )
        } catch (e: Throwable) {
            return null
        }
    }
}

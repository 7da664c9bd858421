/*
 * Converts a Play billing result and its ProductDetails into the abstraction's BillingResult and
 * ProductDetails2 models and hands them to a PurchaseHistoryListener. Each product keeps its
 * original Play object alongside copied fields, subscription offers with pricing phases, and any
 * one-time offer; nothing is kept between calls.
 */
package com.brivirel.android.billing.gp.listeners

import com.android.billingclient.api.ProductDetails
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.OneTimePurchaseOffer
import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.android.billing.abstraction.PurchaseHistoryListener
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.verification.data.SubscriptionPeriod

class PurchaseResultMapper(
    private val listener: PurchaseHistoryListener,
) {

    fun onPurchasesUpdated(billingResult: com.android.billingclient.api.BillingResult, purchases: ArrayList<ProductDetails>) {
        // Shadows the Play parameter, so from here on billingResult means the abstraction type
        // passed to the listener.
        val billingResult = BillingResult(
            responseCode = billingResult.responseCode,
            debugMessage = billingResult.debugMessage
        )
        val result = purchases.map {
            // Any productType other than "inapp" becomes SUBS, so an unrecognized type is treated
            // as a subscription.
            ProductDetails2(
                it,
                it.productId,
                it.name,
                it.title,
                it.description,
                if (it.productType == "inapp") SkuType.INAPP else SkuType.SUBS,
                it.subscriptionOfferDetails?.map {
                    // A null subscriptionOfferDetails yields an empty offer list rather than null.
                    SubscriptionProductOffer(
                        offerId = it.offerId,
                        offerToken = it.offerToken,
                        basePlanId = it.basePlanId,
                        pricingPhases = it.pricingPhases.pricingPhaseList.map {
                            SubscriptionPricingPhase(
                                priceAmountMicros = it.priceAmountMicros,
                                currencyCode = it.priceCurrencyCode,
                                formattedPrice = it.formattedPrice,
                                billingPeriod = SubscriptionPeriod(it.billingPeriod),
                                billingCycleCount = it.billingCycleCount,
                                recurrenceMode = when (it.recurrenceMode){
                                    // Play recurrence code 1 maps to infinite and 2 to finite; any
                                    // other value falls back to non-recurring.
                                    1 -> SubscriptionPricingPhase.RecurrenceMode.INFINITE_RECURRING
                                    2 -> SubscriptionPricingPhase.RecurrenceMode.FINITE_RECURRING
                                    else -> SubscriptionPricingPhase.RecurrenceMode.NON_RECURRING
                                }
                            )
                        },
                        tags = it.offerTags
                    )
                } ?: emptyList(),
                it.oneTimePurchaseOfferDetails?.let {
                    // Built only when Play returns one-time offer details; otherwise the product's
                    // one-time offer stays null.
                    OneTimePurchaseOffer(
                        formattedPrice = it.formattedPrice,
                        currencyCode = it.priceCurrencyCode,
                        priceAmountMicros = it.priceAmountMicros
                    )
                }
            )
        }
        // Wraps the mapped list in a new ArrayList for the listener; an empty input still triggers
        // the callback with an empty list.
        listener.onPurchaseHistoryLoaded(billingResult, ArrayList(result))
    }
}

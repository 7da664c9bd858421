package com.brivirel.android.billing.gp.listeners

import com.android.billingclient.api.k_2
import com.android.billingclient.api.p_2
import com.brivirel.android.billing.abstraction.BillingClient.SkuType
import com.brivirel.android.billing.abstraction.BillingResult
import com.brivirel.android.billing.abstraction.OneTimePurchaseOffer
import com.brivirel.android.billing.abstraction.ProductDetails2
import com.brivirel.android.billing.abstraction.PurchaseHistoryListener
import com.brivirel.android.billing.abstraction.SubscriptionPricingPhase
import com.brivirel.android.billing.abstraction.SubscriptionProductOffer
import com.brivirel.android.verification.data.SubscriptionPeriod

/**
 * Turns Play billing results into library types and hands them to the history listener.
 */
class PurchaseResultMapper(
    private val listener: PurchaseHistoryListener,
) {

    /**
     * Each purchase becomes one ProductDetails2; an empty list still reaches the listener with the
     * converted result.
     */
    fun onPurchasesUpdated(billingResult: k_2, purchases: ArrayList<p_2>) {
        val billingResult = BillingResult(
            responseCode = billingResult.do_,
            debugMessage = billingResult.if_
        )
        val result = purchases.map {
            // Any product type other than "inapp" is treated as a subscription.
            ProductDetails2(
                it,
                it.for_,
                it.case_,
                it.try_,
                it.else_,
                if (it.new_ == "inapp") SkuType.INAPP else SkuType.SUBS,
                it.break_?.map {
                    // Null subscription offers become an empty list, so one-time products map
                    // without offers.
                    SubscriptionProductOffer(
                        offerId = it.for_,
                        offerToken = it.do_,
                        basePlanId = it.if_,
                        pricingPhases = it.new_.do_.map {
                            SubscriptionPricingPhase(
                                priceAmountMicros = it.if_,
                                priceCurrencyCode = it.for_,
                                formattedPrice = it.do_,
                                billingPeriod = SubscriptionPeriod(it.new_),
                                billingCycleCount = it.try_,
                                recurrenceMode = when (it.case_){
                                    // Recurrence codes: 1 is infinite, 2 is finite, and any other
                                    // value is non-recurring.
                                    1 -> SubscriptionPricingPhase.RecurrenceMode.INFINITE_RECURRING
                                    2 -> SubscriptionPricingPhase.RecurrenceMode.FINITE_RECURRING
                                    else -> SubscriptionPricingPhase.RecurrenceMode.NON_RECURRING
                                }
                            )
                        },
                        tags = it.try_
                    )
                } ?: emptyList(),
                it.do_()?.let {
                    // The one-time offer stays null when no one-time offer details exist.
                    OneTimePurchaseOffer(
                        price = it.if_,
                        priceCurrencyCode = it.for_,
                        microPrice = it.do_
                    )
                }
            )
        }
        listener.onPurchaseHistoryLoaded(billingResult, result)
    }
}

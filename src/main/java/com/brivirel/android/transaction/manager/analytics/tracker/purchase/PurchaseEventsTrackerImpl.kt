/*
 * Turns a verification result and the purchase event for a product into analytics events logged
 * through BigFoot. The product id from the purchase event picks the first matching in-app and
 * subscription verification. A checkout-complete event is logged when the preferred match has
 * product details. A matching subscription with details then also logs a trial-started or
 * subscription-purchased event, so one subscription purchase can produce two events.
 */
package com.brivirel.android.transaction.manager.analytics.tracker.purchase

import androidx.annotation.Keep
import com.brivirel.android.event.purchase.PurchaseTypeEvent
import com.brivirel.android.transaction.manager.data.event.PurchaseEvent
import com.brivirel.android.verification.data.ProductDetails
import com.brivirel.android.verification.data.SubscriptionVerification
import com.brivirel.android.verification.data.Verification
import com.brivirel.android.verification.data.VerificationResult
import com.brivirel.bigfoot.BigFoot
import timber.log.Timber

@Keep
class PurchaseEventsTrackerImpl : PurchaseEventTracker {

    private fun trackSubscription(
        verification: SubscriptionVerification,
        details: ProductDetails,
        purchaseEvent: PurchaseEvent
    ) {
        // A null data object counts as not a trial and takes the subscription-purchased branch.
        if (verification.data?.isTrial == true) {
            Timber.tag("TransactionManager").d("PurchaseEventsTrackerImpl: track TrialStartedEvent")
            // Product id comes from the verification, screen, source and name come from the
            // purchase event, and currency and price come from the product details.
            BigFoot.log(
                PurchaseTypeEvent(
                    verification.productId,
                    purchaseEvent.screenId,
                    purchaseEvent.source,
                    purchaseEvent.productName,
                    details.currency,
                    details.price,
                    // purchase type: trial started
                    2
                )
            )
        } else {
            Timber.tag("TransactionManager")
                .d("PurchaseEventsTrackerImpl: track SubscriptionPurchasedEvent")
            BigFoot.log(
                PurchaseTypeEvent(
                    verification.productId,
                    purchaseEvent.screenId,
                    purchaseEvent.source,
                    purchaseEvent.productName,
                    details.currency,
                    details.price,
                    // purchase type: subscription purchased
                    1
                )
            )
        }
    }

    override fun track(result: VerificationResult, purchaseEvent: PurchaseEvent) {
        val id = purchaseEvent.productId
        // Only the first entry with the same product id is used; the result is null when
        // purchasesVerification or either list is null.
        val inApp = result.purchasesVerification?.inapps?.firstOrNull { v -> v.productId == id }
        val subscription =
            result.purchasesVerification?.subscriptions?.firstOrNull { v -> v.productId == id }

        // An in-app match wins over a subscription match with the same id.
        val checkoutVerification: Verification? = inApp ?: subscription

        val anyVerification = (checkoutVerification ?: subscription)?.product

        // When an in-app match has no product details, no checkout event is logged, even if the
        // subscription match has details; whenever this branch runs, checkoutVerification is
        // non-null.
        if (anyVerification != null) {
            // Track checkout complete event
            Timber.tag("TransactionManager").d("PurchaseEventsTrackerImpl: track CheckoutCompleteEvent")

            BigFoot.log(
                PurchaseTypeEvent(
                    checkoutVerification!!.productId,
                    purchaseEvent.screenId,
                    purchaseEvent.source,
                    purchaseEvent.productName,
                    anyVerification.currency,
                    anyVerification.price,
                    // purchase type: checkout complete
                    0
                )
            )
        }

        // This runs whether or not the checkout event was logged, and it needs product details on
        // the subscription.
        subscription?.product?.also { subscriptionDetails ->
            trackSubscription(subscription, subscriptionDetails, purchaseEvent)
        }
    }
}

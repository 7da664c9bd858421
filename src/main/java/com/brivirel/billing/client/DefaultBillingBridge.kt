/*
 * Connects a BillingManager to the BillingBridge interface and forwards BillingCallback events to
 * a listener. getProducts queries product details and maps them into a ProductsSet, converting
 * prices from micros. purchase resolves one product's details and starts the purchase flow on the
 * given activity. Both billingClient and listener are public vars assigned from outside. Each
 * callback casts listener to WebViewActionDisplay, so a BillingMarker of any other type there
 * throws ClassCastException.
 */
package com.brivirel.billing.client

import androidx.appcompat.app.AppCompatActivity
import app.purchase.PendingPurchase
import com.brivirel.am4.action.display.web.WebViewActionDisplay
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.billing.BillingContext
import com.brivirel.android.billing.BillingMarker
import com.brivirel.android.billing.ItemList
import com.brivirel.android.billing.ProductsSet
import com.brivirel.android.billing.ScaledLabel
import com.brivirel.android.billing.SubscriptionOffer
import com.brivirel.android.billing.SubscriptionPhase
import com.brivirel.android.billing.abstraction.Purchase2
import com.brivirel.billing.client.billing.BillingCallback
import com.brivirel.billing.client.billing.BillingManager
import com.brivirel.billing.client.billing.InAppSkuLists
import com.brivirel.billing.client.billing.PurchaseInfo

class DefaultBillingBridge : BillingBridge, BillingCallback {

    var billingClient: BillingManager? = null
    var listener: BillingMarker? = null

    @Suppress("TooGenericExceptionCaught", "NestedBlockDepth")
    override suspend fun getProducts(
        productIds: ArrayList<String>,
        subscriptionIds: ArrayList<String>,
        context: BillingContext
    ): ProductsSet {
        // With no billingClient set, skus is null and an empty ProductsSet is returned; every
        // request is tagged with the screen id "WebSubScreen".
        val skus = billingClient?.getProductDetails(
            InAppSkuLists(productIds, subscriptionIds),
            PurchaseInfo(
                "WebSubScreen",
                context.source,
                context.context
            )
        )
        if (skus != null) {
            // The subscriptions list is built from the result's productIds entries, mapping each
            // offer and its pricing phases field by field.
            val subIds = skus.productIds.map { it.client }.map { info ->
                ItemList(info.sku, ArrayList(info.subscriptionOffers.map { offer ->
                    SubscriptionOffer(
                        offerToken = offer.offerToken,
                        basePlanId = offer.basePlanId,
                        offerId = offer.offerId,
                        tags = offer.tags,
                        phases = offer.pricingPhases.map { phase ->
                            SubscriptionPhase(
                                price = phase.priceAmountMicros / 1000000.0,
                                localizedPrice = phase.formattedPrice,
                                currency = phase.currencyCode,
                                period = phase.billingPeriod,
                                cycleCount = phase.billingCycleCount
                            )
                        }
                    )
                }))
            }
            // The in-app list comes from the result's subscriptionIds entries; entries without a
            // one-time purchase offer are dropped.
            val iaps = skus.subscriptionIds.filter { it.oneTimePurchaseOffer != null }.map {
                val iapInfo = it.oneTimePurchaseOffer!!
                ScaledLabel(
                    it.sku,
                    iapInfo.formattedPrice,
                    iapInfo.currencyCode,
                    iapInfo.priceAmountMicros / 1000000.0,
                )
            }
            return ProductsSet(
                subscriptions = subIds,
                inapps = iaps
            )
        }
        return ProductsSet(emptyList(), emptyList())
    }

    /**
     * Marks the listener's shownFlow as shown once billing is initialized; a null listener is
     * skipped.
     */
    override fun onInitialized() {
        (listener as WebViewActionDisplay?)?.shownFlow?.value = true
    }

    override fun onPurchaseCompleted(
        purchase: Purchase2,
        isRestored: Boolean
    ) {
        (listener as WebViewActionDisplay?)?.onPurchaseSuccess(purchase.sku)
    }

    override fun onError(responseCode: Int) {
        (listener as WebViewActionDisplay?)?.onPurchaseError()
    }

    @Suppress("LongParameterList")
    override suspend fun purchase(
        activity: AppCompatActivity,
        productId: String,
        subscriptionId: String?,
        isSubscription: Boolean,
        billingContext: BillingContext
    ) {
        val info = PurchaseInfo(
            "WebSubScreen",
            billingContext.source,
            billingContext.context
        )
        // Falls back to in-app details when no subscription product is found
        val selectedProduct = (
            if (subscriptionId != null) {
                // The subscription lookup is keyed by productId and runs only when subscriptionId
                // is given.
                billingClient
                    ?.getSubscriptionDetails(listOf(productId), info)
                    ?.firstOrNull()
                    ?.client
            } else {
                null
            }
            ) ?: billingClient?.getInAppDetails(listOf(productId), info)?.firstOrNull()
        // Throws IllegalStateException when neither lookup finds the product, including when
        // billingClient is null.
        check(selectedProduct != null) { "Unable to load product with id: $productId" }

        // subscriptionId is passed on as the offer token, and paywall is left null.
        val purchaseSource = PendingPurchase(
            skuDetails = selectedProduct,
            offerToken = subscriptionId,
            screenId = "WebSubScreen",
            source = billingContext.source,
            isSubscription = isSubscription,
            paywall = null
        )
        billingClient?.purchase(activity, purchaseSource)
    }
}

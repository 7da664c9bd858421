package com.brivirel.billing.client

import app.support.GroupSource
import com.brivirel.am4.action.InAppActionActivity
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

/**
 * billingClient and listener must be set from outside. While billingClient is null, getProducts
 * returns empty sets and purchase throws.
 */
class DefaultBillingBridge : BillingBridge, BillingCallback {

    var billingClient: BillingManager? = null
    var listener: BillingMarker? = null

    @Suppress("TooGenericExceptionCaught", "NestedBlockDepth")
    override suspend fun getProducts(
        productIds: ArrayList<String>,
        subscriptionIds: ArrayList<String>,
        context: BillingContext
    ): ProductsSet {
        // A null billingClient leaves skus null, which gives the empty result below.
        val skus = billingClient?.getProductDetails(
            InAppSkuLists(productIds, subscriptionIds),
            PurchaseInfo(
                screen = "WebSubScreen",
                source = context.source,
                context = context.context
            )
        )
        if (skus != null) {
            // Subscriptions come from the client side of skus.productIds. Prices are given in
            // micros, so 4990000 becomes 4.99.
            val subIds = skus.productIds.map { it.client }.map { info ->
                ItemList(info.sku, info.subscriptionOffers.map { offer ->
                    SubscriptionOffer(
                        billingToken = offer.offerToken,
                        basePlanId = offer.basePlanId,
                        offerId = offer.offerId,
                        tags = offer.tags,
                        phases = offer.pricingPhases.map { phase ->
                            SubscriptionPhase(
                                amount = phase.priceAmountMicros / 1000000.0,
                                price = phase.formattedPrice,
                                currency = phase.currencyCode,
                                period = phase.billingPeriod,
                                cycle = phase.billingCycleCount
                            )
                        }
                    )
                })
            }
            // Entries without a one-time offer are filtered out first, so the !! below cannot
            // throw.
            val iaps = skus.subscriptionIds.filter { it.oneTimePurchaseOffer != null }.map {
                val iapInfo = it.oneTimePurchaseOffer!!
                ScaledLabel(
                    sku = it.sku,
                    formatted = iapInfo.formattedPrice,
                    priceCurrencyCode = iapInfo.currencyCode,
                    priceAmount = iapInfo.priceAmountMicros / 1000000.0,
                )
            }
            return ProductsSet(
                subscriptions = subIds,
                inapp = iaps
            )
        }
        return ProductsSet(emptyList(), emptyList())
    }

    /**
     * A listener that is not a WebViewActionDisplay throws ClassCastException in these callbacks;
     * a null listener makes them no-ops.
     */
    override fun onInitialized() {
        (listener as WebViewActionDisplay?)?.shownFlow?.break_(true)
    }

    /**
     * Restored and new purchases are reported the same way.
     */
    override fun onPurchaseCompleted(
        purchase: Purchase2,
        isRestored: Boolean
    ) {
        (listener as WebViewActionDisplay?)?.onPurchaseSuccess(purchase.sku)
    }

    /**
     * responseCode is not passed on to the listener.
     */
    override fun onError(responseCode: Int) {
        (listener as WebViewActionDisplay?)?.onPurchaseError()
    }

    @Suppress("LongParameterList")
    override suspend fun purchase(
        activity: InAppActionActivity,
        productId: String,
        subscriptionId: String?,
        isSubscription: Boolean,
        billingContext: BillingContext
    ) {
        val info = PurchaseInfo(
            screen = "WebSubScreen",
            source = billingContext.source,
            context = billingContext.context
        )
        // Falls back to in-app details when no subscription product is found
        val selectedProduct = (
            if (subscriptionId != null) {
                // The subscription lookup uses productId; subscriptionId is passed on only as the
                // offer details id.
                billingClient
                    ?.getSubscriptionDetails(listOf(productId), info)
                    ?.firstOrNull()
                    ?.client
            } else {
                null
            }
            ) ?: billingClient?.getInAppDetails(listOf(productId), info)?.firstOrNull()
        // Throws IllegalStateException when neither lookup finds a product, including when
        // billingClient is null.
        check(selectedProduct != null) { "Unable to load product with id: $productId" }

        val purchaseSource = GroupSource(
            productDetails = selectedProduct,
            subscriptionOfferDetailsId = subscriptionId,
            screen = "WebSubScreen",
            purchaseContext = billingContext.source,
            isSubs = isSubscription,
            context = billingContext.context
        )
        billingClient?.purchase(activity, purchaseSource)
    }
}

/*
 * Describes one product for sale with its sku, display texts, product type, any subscription
 * offers and an optional one-time price. It also keeps an untyped originalProduct reference, which
 * may be null.
 */
package com.brivirel.android.billing.abstraction

import com.brivirel.android.billing.abstraction.BillingClient.SkuType

data class ProductDetails2(
    val originalProduct: Any?,
    val sku: String,
    val name: String,
    val title: String,
    val description: String,
    val type: SkuType,
    val subscriptionOffers: List<SubscriptionProductOffer>,
    val oneTimePurchaseOffer: OneTimePurchaseOffer?
) {

    /**
     * Overrides the generated toString so the output is labelled ProductDetails rather than
     * ProductDetails2. It lists all eight properties in declaration order, while equals and
     * hashCode stay data-class generated.
     */
    override fun toString(): String {
        return "ProductDetails(" +
            "originalProduct=" + originalProduct +
            ", sku=" + sku +
            ", name=" + name +
            ", title=" + title +
            ", description=" + description +
            ", type=" + type +
            ", subscriptionOffers=" + subscriptionOffers +
            ", oneTimePurchaseOffer=" + oneTimePurchaseOffer +
            ")"
    }
}

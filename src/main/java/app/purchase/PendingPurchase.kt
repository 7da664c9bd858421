package app.purchase

import com.brivirel.android.billing.abstraction.ProductDetails2

/**
 * The purchase in progress in BillingManager: the product and offer bought, and the screen and
 * source it was bought from (matched against the purchase update that comes back).
 */
class PendingPurchase(
    val skuDetails: ProductDetails2,
    val offerToken: String?,
    val isSubscription: Boolean,
    val screenId: String?,
    val source: String?,
    val paywall: String?
) {
    val skuId: String
        get() = skuDetails.sku
}

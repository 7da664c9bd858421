package com.brivirel.android.billing.abstraction

/** The product and offer a purchase flow buys; with an old purchase token it replaces that subscription. */
class PurchaseFlowParams(
    val productDetails: ProductDetails2,
    val offerToken: String?,
    val oldPurchaseToken: String? = null,
    val prorationMode: ProrationMode? = null
)

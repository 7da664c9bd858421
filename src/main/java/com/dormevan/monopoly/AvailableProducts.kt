package com.dormevan.monopoly

import com.android.billingclient.api.ProductDetails

internal data class AvailableProducts(
    val subscriptions: Map<String, ProductDetails>,
    val consumables: Map<String, ProductDetails>,
    val nonConsumables: Map<String, ProductDetails>,
) {
    /**
     * Built once on first use. When an id appears in more than one map, nonConsumables wins over
     * consumables, and consumables wins over subscriptions.
     */
    val all by lazy { subscriptions + consumables + nonConsumables }
}

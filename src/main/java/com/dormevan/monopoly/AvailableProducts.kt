package com.dormevan.monopoly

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

    /** The features of each product, by product id. */
    val features: Map<String, ProductDetails> get() = all
}

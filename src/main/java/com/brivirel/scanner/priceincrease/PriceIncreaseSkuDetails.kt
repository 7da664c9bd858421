/*
 * Immutable record of one purchased subscription: id, purchase time, title, price text, period
 * pair.
 */
package com.brivirel.scanner.priceincrease

data class PriceIncreaseSkuDetails(
    val sku: String,
    val purchaseTimeMillis: Long,
    val subscriptionTitle: String,
    val subscriptionPrice: String,
    val periodicity: Pair<Int, String>
)

/*
 * Holds one past purchase's sku, token, purchase time and optional payload.
 */
package com.brivirel.android.billing.abstraction.history

data class PurchaseHistoryItem(
    val sku: String,
    val purchaseToken: String,
    val purchaseTime: Long,
    val developerPayload: String?
)

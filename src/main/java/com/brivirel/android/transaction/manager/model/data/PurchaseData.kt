/*
 * Describes one purchase: type, store token and ids, store identifier and granted purposes, which
 * may hold nulls; @JvmSuppressWildcards removes the wildcard from the Java type of purposes.
 */
package com.brivirel.android.transaction.manager.model.data

import com.brivirel.android.billing.abstraction.data.StoreIdentifier

data class PurchaseData(
    val type: PurchaseType,
    val purchaseToken: String?,
    val orderId: String?,
    val productId: String,
    val bundleId: String?,
    val developerPayload: String?,
    val sdkVersion: String?,
    val existOnGoogle: Boolean,
    val billingType: StoreIdentifier,
    val purposes: List<@JvmSuppressWildcards PurchaseProductBase?>,
    val subscriptionId: String?,
)

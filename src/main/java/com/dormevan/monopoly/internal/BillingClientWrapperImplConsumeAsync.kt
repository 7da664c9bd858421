/*
 * Consumes a purchase by token with the suspending consumePurchase call and converts only the
 * billing result it returns.
 */
package com.dormevan.monopoly.internal

import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase

internal suspend fun BillingClientWrapperImpl.consumeAsyncBody(purchaseToken: String?) = run {
    // A null token throws before any billing call is made.
    if (purchaseToken == null) throw IllegalArgumentException("Purchase token must be set")
    val params = ConsumeParams.newBuilder().apply {
        setPurchaseToken(purchaseToken)
    }.build()
    billingClient.consumePurchase(params).billingResult
}.toBillingResult()

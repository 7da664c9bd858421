/*
 * Acknowledges a purchase by token through the billing client's suspending acknowledgePurchase
 * call and converts its billing result with toBillingResult.
 */
package com.dormevan.monopoly.internal

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.acknowledgePurchase

internal suspend inline fun BillingClientWrapperImpl.acknowledgePurchaseBody(purchaseToken: String?) = run {
    // A missing token throws rather than becoming a failure result.
    if (purchaseToken == null) throw IllegalArgumentException("Purchase token must be set")
    val params = AcknowledgePurchaseParams.newBuilder().apply {
        setPurchaseToken(purchaseToken)
    }.build()
    billingClient.acknowledgePurchase(params)
}.toBillingResult()

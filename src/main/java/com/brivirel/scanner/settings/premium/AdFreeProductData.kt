/*
 * Holds an ad-free product's id, with optional billing period and price.
 */
package com.brivirel.scanner.settings.premium

import com.brivirel.android.verification.data.SubscriptionPeriod

data class AdFreeProductData(
    val productId: String,
    val period: SubscriptionPeriod?,
    val price: String?
)

/*
 * Product price, currency and billing period, where a zero period marks the product as not a
 * subscription.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

@Keep
data class ProductDetails(
    val period: SubscriptionPeriod,
    val price: Double,
    val currency: String,
) {
    val isSubscription = !period.isZero
}

/*
 * Holds one one-time purchase price as micros, currency code and formatted text.
 */
package com.brivirel.android.billing.abstraction

data class OneTimePurchaseOffer(
    val priceAmountMicros: Long,
    val currencyCode: String,
    val formattedPrice: String
)

/*
 * Describes a one-time product read from JSON: its ID, name, title and description, and its price
 * both as micros with a currency code and as a ready-formatted string.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OneTimeProduct(
    @Json(name = "product_id") val productId: String,
    @Json(name = "name") val name: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "price_amount_micros") val priceAmountMicros: Long,
    @Json(name = "price_currency_code") val priceCurrencyCode: String,
    @Json(name = "formatted_price") val formattedPrice: String
)

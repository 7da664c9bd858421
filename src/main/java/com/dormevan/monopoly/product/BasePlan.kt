/*
 * Holds one base plan read from JSON with snake_case keys, carrying its price, renewal flag,
 * period and attached offers; isSupported just mirrors isAutoRenewing, so every non-renewing plan
 * counts as unsupported.
 */
package com.dormevan.monopoly.product

import com.dormevan.monopoly.Period
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * priceAmountMicros counts millionths of the currency unit, so 1990000 with code USD means 1.99,
 * while formattedPrice is the display text.
 */
@JsonClass(generateAdapter = true)
data class BasePlan(
    @Json(name = "product_id") val productId: String,
    @Json(name = "base_plan_id") val basePlanId: String,
    @Json(name = "tags") val tags: List<String>,
    @Json(name = "offer_token") val offerToken: String,
    @Json(name = "price_amount_micros") val priceAmountMicros: Long,
    @Json(name = "price_currency_code") val priceCurrencyCode: String,
    @Json(name = "formatted_price") val formattedPrice: String,
    @Json(name = "is_auto_renewing") val isAutoRenewing: Boolean,
    @Json(name = "period") val period: Period,
    @Json(name = "offers") val offers: List<Offer>
) {
    /** Prepaid (not auto-renewing) base plans are not supported. */
    val isSupported: Boolean get() = isAutoRenewing
}

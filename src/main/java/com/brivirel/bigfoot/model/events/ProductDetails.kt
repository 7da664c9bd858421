/*
 * Holds a store product's pricing and, through toJson, writes it into a JSONObject with snake_case
 * keys.
 */
package com.brivirel.bigfoot.model.events

import org.json.JSONObject

data class ProductDetails(
    val sku: String,
    val period: String?,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val price: String,
    val priceLocale: String,
    val originalPriceAmountMicros: Long,
    val freeTrialPeriod: String = "",
    val introductoryInfo: IntroductoryInfo,
) {
    fun toJson() = JSONObject().apply {
        // The sku is written under the product_id key.
        put("product_id", sku)
        // putOpt skips null values, so the period key is left out entirely when period is null.
        putOpt("period", period)
        put("price_amount_micros", priceAmountMicros)
        put("price_currency_code", priceCurrencyCode)
        put("price", price)
        put("price_locale", priceLocale)
        put("original_price_amount_micros", originalPriceAmountMicros)
        putOpt("free_trial_period", "")
        putOpt("introductory_price", "")
        putOpt("introductory_price_period", "")
        putOpt("introductory_price_cycles", 0)
    }
}

package com.dormevan.monopoly.product

import com.dormevan.monopoly.Period
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a pricing phase.
 *
 * @property period The [Period] of this pricing phase.
 * @property formattedPrice The formatted price text for this pricing phase.
 * @property priceAmountMicros The billed amount of this pricing phase, in micro-units
 * (e.g. 1990000 micro-units represents 1.99 USD).
 * @property priceCurrencyCode The currency code of the price.
 * @property recurrenceMode The [RecurrenceMode] of this pricing phase.
 */
@JsonClass(generateAdapter = true)
data class PricingPhase(

  @Json(name = "period")
  val period: Period,

  @Json(name = "formatted_price")
  val formattedPrice: String,

  @Json(name = "price_amount_micros")
  val priceAmountMicros: Long,

  @Json(name = "price_currency_code")
  val priceCurrencyCode: String,

  @Json(name = "recurrence_mode")
  val recurrenceMode: RecurrenceMode,
)

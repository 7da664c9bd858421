/*
 * Converts PricingPhase values to and from JSON objects with five snake_case keys. period and
 * recurrence_mode go through their own delegate adapters, the formatted price and currency code
 * share one String adapter, and the micro amount uses a long adapter. fromJson collects values
 * into nullable locals by key index, in whatever order the keys arrive, and skips unrecognised
 * keys. It builds the phase only after the object closes, so each of the five keys is required,
 * and a JSON null for any of them is rejected.
 */
package com.dormevan.monopoly.product

import com.dormevan.monopoly.Period
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PricingPhaseJsonAdapter(moshi: Moshi) : JsonAdapter<PricingPhase>() {

  /**
   * selectName maps "period" to 0 through "recurrence_mode" to 4. These positions are the branch
   * labels in fromJson and must change together.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "period",
      "formatted_price",
      "price_amount_micros",
      "price_currency_code",
      "recurrence_mode",
    )

  /**
   * Period and RecurrenceMode adapters come from the given Moshi instance, so their JSON form depends
   * on what that instance provides.
   */
  private val periodAdapter: JsonAdapter<Period> =
    moshi.adapter(Period::class.java, emptySet(), "period")

  /**
   * This adapter is shared by formattedPrice and priceCurrencyCode, even though it was looked up
   * under the formattedPrice name.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "formattedPrice")

  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "priceAmountMicros")

  private val recurrenceModeAdapter: JsonAdapter<RecurrenceMode> =
    moshi.adapter(RecurrenceMode::class.java, emptySet(), "recurrenceMode")

  override fun toJson(writer: JsonWriter, value: PricingPhase?) {
    // A null phase throws instead of being written as JSON null, so wrapping this adapter with
    // nullSafe() is the way to allow null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in the same order as the options table, but fromJson does not depend on
    // that order.
    writer.beginObject()
    writer.name("period")
    periodAdapter.toJson(writer, value.period)
    writer.name("formatted_price")
    stringAdapter.toJson(writer, value.formattedPrice)
    writer.name("price_amount_micros")
    longAdapter.toJson(writer, value.priceAmountMicros)
    writer.name("price_currency_code")
    stringAdapter.toJson(writer, value.priceCurrencyCode)
    writer.name("recurrence_mode")
    recurrenceModeAdapter.toJson(writer, value.recurrenceMode)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PricingPhase {
    var period: Period? = null
    var formattedPrice: String? = null
    var priceAmountMicros: Long? = null
    var priceCurrencyCode: String? = null
    var recurrenceMode: RecurrenceMode? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If the Period adapter yields null, parsing stops here with an error naming "period",
          // even though the key was present.
          period = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "period",
            "period",
            reader,
          )
        }

        1 -> {
          formattedPrice =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "formattedPrice",
              "formatted_price",
              reader,
            )
        }

        2 -> {
          // The long adapter decodes the amount, and a null result is turned into an error for
          // "price_amount_micros".
          priceAmountMicros =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "priceAmountMicros",
              "price_amount_micros",
              reader,
            )
        }

        3 -> {
          priceCurrencyCode =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "priceCurrencyCode",
              "price_currency_code",
              reader,
            )
        }

        4 -> {
          recurrenceMode =
            recurrenceModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "recurrenceMode",
              "recurrence_mode",
              reader,
            )
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume an unmatched name, so skipName must precede skipValue. For
          // example, {"period":..., "free_trial":true} drops free_trial together with its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Missing keys are reported one at a time, in argument order. An object holding only period
    // and formatted_price fails on priceAmountMicros first.
    return PricingPhase(
      period = period ?: throw Util.missingProperty("period", "period", reader),
      formattedPrice = formattedPrice ?: throw Util.missingProperty(
        "formattedPrice",
        "formatted_price",
        reader,
      ),
      priceAmountMicros = priceAmountMicros ?: throw Util.missingProperty(
        "priceAmountMicros",
        "price_amount_micros",
        reader,
      ),
      priceCurrencyCode = priceCurrencyCode ?: throw Util.missingProperty(
        "priceCurrencyCode",
        "price_currency_code",
        reader,
      ),
      recurrenceMode = recurrenceMode ?: throw Util.missingProperty(
        "recurrenceMode",
        "recurrence_mode",
        reader,
      ),
    )
  }

  /**
   * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "PricingPhase" + 1 for ")".
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("PricingPhase").append(')')
  }
}

/*
 * Converts OneTimeProduct values to and from JSON objects whose seven keys are snake_case forms of
 * the property names. toJson writes every key in a fixed order, using one shared String adapter
 * and one long adapter taken from the given Moshi. fromJson reads keys in any order and matches
 * each one by index against the options table. It keeps each decoded value in a nullable local and
 * builds the product only after the closing brace, throwing if any key was absent. The options
 * list and the when branches must stay aligned, because list position n is handled by branch n.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OneTimeProductJsonAdapter(moshi: Moshi) : JsonAdapter<OneTimeProduct>() {

  /**
   * selectName returns 0 for "product_id" through 6 for "formatted_price", and -1 for any other
   * key, so reordering this list means renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "product_id",
      "name",
      "title",
      "description",
      "price_amount_micros",
      "price_currency_code",
      "formatted_price",
    )

  /**
   * This one adapter serves all five String properties, and the "productId" label is only the name
   * passed with the lookup.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "productId")

  /**
   * This adapter is requested for the primitive long class, matching the non-null Long property
   * priceAmountMicros.
   */
  private val longAdapter: JsonAdapter<Long> =
    moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "priceAmountMicros")

  override fun toJson(writer: JsonWriter, value: OneTimeProduct?) {
    // A null product is refused instead of being written as JSON null, so callers that need null
    // must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value.productId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("price_amount_micros")
    longAdapter.toJson(writer, value.priceAmountMicros)
    writer.name("price_currency_code")
    stringAdapter.toJson(writer, value.priceCurrencyCode)
    writer.name("formatted_price")
    stringAdapter.toJson(writer, value.formattedPrice)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OneTimeProduct {
    // Null here means the key has not been seen yet. A key repeated in the input overwrites the
    // earlier value, since each branch simply reassigns.
    var productId: String? = null
    var name: String? = null
    var title: String? = null
    var description: String? = null
    var priceAmountMicros: Long? = null
    var priceCurrencyCode: String? = null
    var formattedPrice: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null value fails here at once, naming both the
          // property and its JSON key, rather than being treated as missing.
          productId =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "productId",
              "product_id",
              reader,
            )
        }

        1 -> {
          name =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        }

        2 -> {
          title =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }

        3 -> {
          description =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "description",
              "description",
              reader,
            )
        }

        4 -> {
          priceAmountMicros =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "priceAmountMicros",
              "price_amount_micros",
              reader,
            )
        }

        5 -> {
          priceCurrencyCode =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "priceCurrencyCode",
              "price_currency_code",
              reader,
            )
        }

        6 -> {
          formattedPrice =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "formattedPrice",
              "formatted_price",
              reader,
            )
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // On -1, selectName leaves the name unread, so skipName must come first. skipValue then
          // drops the whole value, nested content included, so "extra":{"a":1} is discarded.
          reader.skipValue()
        }
      }
    }
    // The closing brace is consumed before the presence checks, so a missing-property error is
    // raised with the reader already past the object.
    reader.endObject()

    // Absent keys are checked in constructor argument order, so an object lacking both name and
    // title reports name.
    return OneTimeProduct(
      productId = productId ?: throw Util.missingProperty("productId", "product_id", reader),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      description = description ?: throw Util.missingProperty(
        "description",
        "description",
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
      formattedPrice = formattedPrice ?: throw Util.missingProperty(
        "formattedPrice",
        "formatted_price",
        reader,
      ),
    )
  }

  /**
   * A capacity of 36 is the exact result length: 21 characters for "GeneratedJsonAdapter(", 14 for
   * "OneTimeProduct" and 1 for ")".
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("OneTimeProduct").append(')')
  }
}

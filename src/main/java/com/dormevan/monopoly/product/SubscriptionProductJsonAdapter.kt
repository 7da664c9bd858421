/*
 * Converts SubscriptionProduct values to and from JSON objects that hold four String keys and a
 * base_plans array. The array goes through an adapter for List<BasePlan> built with
 * Types.newParameterizedType, so each element is decoded by whatever BasePlan adapter the given
 * Moshi supplies. fromJson gathers values by key index in any order, skips unknown keys, and
 * builds the product after the closing brace. All five keys are required, and a JSON null for any
 * of them throws.
 */
package com.dormevan.monopoly.product

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionProductJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionProduct>() {

  /**
   * Index 4 is "base_plans", and the branch numbers in fromJson follow these positions.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("product_id", "name", "title", "description", "base_plans")

  /**
   * This one adapter handles productId, name, title and description alike.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "productId")

  /**
   * The parameterized type keeps BasePlan as the element type, which List::class.java alone would
   * not carry.
   */
  private val basePlansAdapter: JsonAdapter<List<BasePlan>> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, BasePlan::class.java), emptySet(),
      "basePlans"
    )

  override fun toJson(writer: JsonWriter, value: SubscriptionProduct?) {
    // A null product throws rather than being written as JSON null, so callers must use nullSafe()
    // to allow it.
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
    writer.name("base_plans")
    basePlansAdapter.toJson(writer, value.basePlans)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): SubscriptionProduct {
    var productId: String? = null
    var name: String? = null
    var title: String? = null
    var description: String? = null
    var basePlans: List<BasePlan>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          productId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "productId",
              "product_id",
              reader
            )
        }

        1 -> {
          name = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("name", "name", reader)
        }

        2 -> {
          title = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("title", "title", reader)
        }

        3 -> {
          description = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "description",
              "description",
              reader
            )
        }

        4 -> {
          // An empty array still yields a list and is accepted. Only a JSON null fails here, and
          // an absent key fails later in the constructor call.
          basePlans = basePlansAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(
              "basePlans",
              "base_plans",
              reader
            )
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name must be skipped before its value because selectName leaves an unmatched name
          // unread. Any nested array or object under an unknown key is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Presence is checked in argument order, so an object missing both title and base_plans
    // reports title.
    return SubscriptionProduct(
      productId = productId ?: throw Util.missingProperty(
        "productId",
        "product_id",
        reader
      ),
      name = name ?: throw Util.missingProperty("name", "name", reader),
      title = title ?: throw Util.missingProperty("title", "title", reader),
      description = description ?: throw Util.missingProperty(
        "description",
        "description",
        reader
      ),
      basePlans = basePlans ?: throw Util.missingProperty(
        "basePlans",
        "base_plans",
        reader
      ),
    )
  }

  /**
   * 41 = 21 for "GeneratedJsonAdapter(" + 19 for "SubscriptionProduct" + 1 for ")".
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("SubscriptionProduct").append(')')
  }
}

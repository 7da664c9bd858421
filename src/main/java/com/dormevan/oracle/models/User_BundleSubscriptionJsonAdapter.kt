/*
 * Converts User.BundleSubscription to and from a JSON object with Moshi. fromJson accepts keys in
 * any order, matches each by its index in options, and records which keys were present by clearing
 * bits in a mask. It then builds the object through the plain constructor when all four keys were
 * seen, or otherwise through the defaults constructor, which fills in the rest. toJson writes all
 * four keys in a fixed order.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_BundleSubscriptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User.BundleSubscription>() {
  /**
   * selectName returns the index in this list, so the order must match the when branches: 0
   * features, 1 expiry, 2 product_id, 3 plan_id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("features", "expiry",
      "product_id", "plan_id")

  private val featuresAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "features")

  /**
   * Shared by expiry and product_id. Its type is non-null, so a JSON null comes back as null and
   * triggers unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "expiry")

  /**
   * Same String type, but planId is nullable, so null passes through without an error.
   */
  private val planIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "planId")

  // Synthetic defaults constructor, looked up once when some property is missing.
  @Volatile
  private var constructorRef: Constructor<User.BundleSubscription>? = null

  override fun toString(): String = "GeneratedJsonAdapter(User.BundleSubscription)"

  override fun fromJson(reader: JsonReader): User.BundleSubscription {
    var features: List<String>? = null
    var expiry: String? = null
    var productId: String? = null
    var planId: String? = null
    // Each cleared bit marks a property that was read from JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws rather than falling back to the empty-list default.
          features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
              "features", reader)
          mask = mask and 1.inv()
        }
        1 -> {
          expiry = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiry", "expiry",
              reader)
          mask = mask and 2.inv()
        }
        2 -> {
          productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
              "product_id", reader)
          mask = mask and 4.inv()
        }
        3 -> {
          // A null value is kept and still clears bit 3, so it counts as present.
          planId = planIdAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with its low four bits cleared, meaning every key was read. If only features and
    // expiry appear, mask becomes -1 and not 1 and not 2, which is -4, so the else branch runs.
    if (mask == -16) {
      @Suppress("UNCHECKED_CAST")
      return User.BundleSubscription(
          features = features as List<String>,
          expiry = expiry as String,
          productId = productId as String,
          planId = planId
      )
    } else {
      // Finds the constructor that takes an extra Int mask and a marker parameter, then stores it
      // in constructorRef so that later calls skip the reflective lookup.
      val localConstructor: Constructor<User.BundleSubscription> = this.constructorRef
          ?: User.BundleSubscription::class.java.getDeclaredConstructor(List::class.java,
              String::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Each bit still set in mask tells that constructor to use the default for the matching
      // parameter, and null fills the marker slot.
      return localConstructor.newInstance(features, expiry, productId, planId, mask, null)
    }
  }

  /**
   * This adapter rejects a null value, so callers must wrap it with nullSafe to write one.
   */
  override fun toJson(writer: JsonWriter, value: User.BundleSubscription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("features")
    featuresAdapter.toJson(writer, value.features)
    writer.name("expiry")
    stringAdapter.toJson(writer, value.expiry)
    writer.name("product_id")
    stringAdapter.toJson(writer, value.productId)
    writer.name("plan_id")
    planIdAdapter.toJson(writer, value.planId)
    writer.endObject()
  }
}

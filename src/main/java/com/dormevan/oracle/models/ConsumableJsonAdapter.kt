/*
 * Converts Consumable to and from a JSON object with the keys product_id, consumable_credits and
 * status. Writing emits all three keys in a fixed order. Reading walks the object once, stores
 * each known key's value, skips unknown keys and clears a bit in mask0 for each defaulted property
 * that appears. The mask then decides between two paths: the plain constructor runs when every
 * defaulted property was present, and otherwise the Kotlin defaults constructor is called
 * reflectively after being looked up once and cached in constructorRef.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ConsumableJsonAdapter(moshi: Moshi) : JsonAdapter<Consumable>() {
  /**
   * The order here fixes the indices that selectName returns: 0 for product_id, 1 for
   * consumable_credits, 2 for status, and -1 for any other name.
   */
  private val options = JsonReader.Options.of("product_id", "consumable_credits", "status")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val mapAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(),
      "consumableCredits")

  @Volatile
  private var constructorRef: Constructor<Consumable>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Consumable)"

  override fun toJson(writer: JsonWriter, value: Consumable?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("consumable_credits")
    mapAdapter.toJson(writer, value.consumableCredits)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Consumable {
    var productId: String? = null
    var consumableCredits: Map<String, Int>? = null
    var status: String? = null
    // Bit 1 stands for consumableCredits and bit 2 for status. A set bit means the default is
    // used, so every bit starts set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "product_id", reader)
        1 -> {
          consumableCredits = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "consumableCredits", "consumable_credits", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if only product_id and status are present, mask0 is 0xfffffffb, so bit 1 stays set
    // and the reflective path fills consumableCredits with emptyMap(). A missing product_id throws
    // on either path because id has no default.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters with reflection-readable defaults were present.
      return Consumable(
          id = productId ?: throw Util.missingProperty("id", "product_id", reader),
          consumableCredits = consumableCredits!!,
          status = status!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Consumable> = this.constructorRef ?:
          Consumable::class.java.getDeclaredConstructor(String::class.java,
          Map::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
      return localConstructor.newInstance(
          productId ?: throw Util.missingProperty("id", "product_id", reader),
          consumableCredits,
          status,
          mask0,
          null
      )
    }
  }
}

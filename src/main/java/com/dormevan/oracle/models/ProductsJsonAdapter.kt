/*
 * Converts Products to and from JSON, with one Moshi list adapter per field. fromJson reads the
 * three keys in any order, skips unknown ones, and clears a mask bit for each list it reads. It
 * calls the primary constructor only when all three appeared. Otherwise it uses the reflective
 * Kotlin defaults constructor, which fills absent lists with empty ones. toJson writes every list,
 * including empty ones.
 */
package com.dormevan.oracle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ProductsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Products>() {

  /**
   * Indices returned by selectName follow this order and select the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "consumables",
      "non_consumables",
      "subscriptions",
  )

  private val consumablesAdapter: JsonAdapter<List<Consumable>> = moshi.adapter<List<Consumable>>(
      Types.newParameterizedType(List::class.java, Consumable::class.java),
      emptySet(),
      "consumables",
  )

  private val nonConsumablesAdapter: JsonAdapter<List<NonConsumable>> =
      moshi.adapter<List<NonConsumable>>(
      Types.newParameterizedType(List::class.java, NonConsumable::class.java),
      emptySet(),
      "nonConsumables",
  )

  private val subscriptionsAdapter: JsonAdapter<List<Subscription>> =
      moshi.adapter<List<Subscription>>(
      Types.newParameterizedType(List::class.java, Subscription::class.java),
      emptySet(),
      "subscriptions",
  )

  /**
   * Looked up lazily on the first input missing a list, then reused. A race can only repeat the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Products>? = null

  /**
   * 30 is the exact length of GeneratedJsonAdapter(Products).
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Products").append(')')
  }

  override fun fromJson(reader: JsonReader): Products {
    var consumables: List<Consumable>? = null
    var nonConsumables: List<NonConsumable>? = null
    var subscriptions: List<Subscription>? = null
    // Bit 0 tracks consumables, bit 1 nonConsumables and bit 2 subscriptions. Each bit is cleared
    // when its key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // A JSON null for a list is an error rather than a request for the empty default.
             consumables = consumablesAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("consumables", "consumables", reader)
             mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
             nonConsumables = nonConsumablesAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("nonConsumables", "non_consumables", reader)
             mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
             subscriptions = subscriptionsAdapter.fromJson(reader)
                 ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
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
    // 0xfffffff8 means bits 0 to 2 are cleared. For example, {"consumables":[]} leaves 0xfffffffe,
    // so it goes to the defaults constructor.
    if (mask0 == 0xfffffff8.toInt()) {
      return Products(
          consumables = consumables!!,
          nonConsumables = nonConsumables!!,
          subscriptions = subscriptions!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The parameters are the three lists, the Int mask and the marker that identify the Kotlin
        // defaults constructor.
        localConstructor = Products::class.java.getDeclaredConstructor(
            List::class.java,
            List::class.java, List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
      }
      // With mask 0xfffffffe, bits 1 and 2 are set, so nonConsumables and subscriptions become
      // emptyList() and their null arguments are unused.
      return localConstructor.newInstance(
          consumables,
          nonConsumables,
          subscriptions,
          mask0,
          null
      )
    }
  }

  /**
   * Writing a null Products throws, so callers must wrap this adapter with nullSafe() for nullable
   * values.
   */
  override fun toJson(writer: JsonWriter, value: Products?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consumables")
    consumablesAdapter.toJson(writer, value.consumables)
    writer.name("non_consumables")
    nonConsumablesAdapter.toJson(writer, value.nonConsumables)
    writer.name("subscriptions")
    subscriptionsAdapter.toJson(writer, value.subscriptions)
    writer.endObject()
  }
}

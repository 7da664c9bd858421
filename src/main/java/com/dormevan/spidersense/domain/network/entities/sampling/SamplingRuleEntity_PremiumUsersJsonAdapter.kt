/*
 * Converts a PremiumUsers rule to and from JSON: an object holding one required boolean under the
 * key value. fromJson reads that key, skips every other one and builds the rule after the object
 * closes; toJson writes only that key.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity.PremiumUsers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_PremiumUsersJsonAdapter(moshi: Moshi) : JsonAdapter<PremiumUsers>() {
  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("SamplingRuleEntity.PremiumUsers").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  /**
   * This adapter is resolved once at construction from the Moshi instance and reused on every
   * call.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): PremiumUsers {
    var value_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null throws at once, and an absent key throws after endObject through
        // missingProperty, so the object is rejected in both cases.
        0 -> value_ = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PremiumUsers(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: PremiumUsers?) {
    // A null rule cannot be written unless the adapter is wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}

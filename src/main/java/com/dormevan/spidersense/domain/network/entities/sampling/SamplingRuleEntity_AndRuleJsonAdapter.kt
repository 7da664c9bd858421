/*
 * Converts an AndRule to and from JSON: an object whose only key, value, holds a list of further
 * sampling rules. The list goes through Moshi's adapter for SamplingRuleEntity, so each nested
 * rule, including another AndRule, is fully read by that adapter before this object is finished.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity.AndRule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_AndRuleJsonAdapter(moshi: Moshi) : JsonAdapter<AndRule>() {
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SamplingRuleEntity.AndRule").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val listOfSamplingRuleEntityAdapter: JsonAdapter<List<SamplingRuleEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SamplingRuleEntity::class.java),
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): AndRule {
    var value_: List<SamplingRuleEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty list is accepted. JSON null, or an absent value key, raises an error naming
        // value__ and value.
        0 -> value_ = listOfSamplingRuleEntityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AndRule(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AndRule?) {
    // A null rule is refused instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    listOfSamplingRuleEntityAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}

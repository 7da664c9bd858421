/*
 * Converts a NamedEntry to and from JSON: an object pairing a string name with a boolean value.
 * Both keys are required and may arrive in either order, because selectName dispatches by index
 * into options; unknown keys are skipped. The entry is built after endObject, and toJson always
 * writes name before value.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity.NamedEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_NamedEntryJsonAdapter(moshi: Moshi) : JsonAdapter<NamedEntry>() {
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SamplingRuleEntity.NamedEntry").append(')')
  }

  /**
   * Index 0 is name and index 1 is value, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "value")

  public override fun fromJson(reader: JsonReader): NamedEntry {
    var name: String? = null
    var value_: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        // The boolean adapter accepts only true or false; a string such as "true", or a number, is
        // a type error and is not converted.
        1 -> value_ = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With {"name": "x"} alone, name is set but value_ stays null, so missingProperty throws for
    // value.
    return NamedEntry(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NamedEntry?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}

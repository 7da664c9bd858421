/*
 * Converts a Categories rule to and from JSON: an object whose single key, value, holds a list of
 * NamedEntry objects. Each list element is read and written by the NamedEntry adapter obtained
 * from the same Moshi instance, so an entry lacking name or value fails the whole Categories
 * object.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity.Categories
import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity.NamedEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_CategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<Categories>() {
  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("SamplingRuleEntity.Categories").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val listOfNamedEntryAdapter: JsonAdapter<List<NamedEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NamedEntry::class.java), emptySet(),
      "value")

  public override fun fromJson(reader: JsonReader): Categories {
    var value_: List<NamedEntry>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The list may be empty. A JSON null here throws at once, and a missing value key throws
        // once endObject is reached.
        0 -> value_ = listOfNamedEntryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Categories(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Categories?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    listOfNamedEntryAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}

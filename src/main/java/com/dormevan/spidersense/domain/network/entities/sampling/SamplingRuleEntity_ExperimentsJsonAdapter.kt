/*
 * Converts an Experiments rule to and from JSON: an object with one key, value, holding a list of
 * NamedEntry objects. fromJson reads that key, skips all others and builds the rule only after the
 * object closes; toJson writes just that key. Each element is handled by the NamedEntry adapter
 * resolved from the Moshi instance at construction.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity.Experiments
import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity.NamedEntry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SamplingRuleEntity_ExperimentsJsonAdapter(moshi: Moshi) : JsonAdapter<Experiments>() {
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("SamplingRuleEntity.Experiments").append(')')
  }

  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val listOfNamedEntryAdapter: JsonAdapter<List<NamedEntry>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NamedEntry::class.java), emptySet(),
      "value")

  public override fun fromJson(reader: JsonReader): Experiments {
    var value_: List<NamedEntry>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If value appears twice, the second list replaces the first; a null list throws
        // immediately.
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
    return Experiments(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Experiments?) {
    // Null is rejected here; wrapping this adapter with nullSafe() is what lets a null be written
    // as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    listOfNamedEntryAdapter.toJson(writer, value.value)
    writer.endObject()
  }
}

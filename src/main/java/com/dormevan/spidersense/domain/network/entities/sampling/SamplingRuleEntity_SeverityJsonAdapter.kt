/*
 * Converts a Severity to and from a JSON object whose one key, "value", holds a list of NamedEntry
 * items. toJson writes that object. fromJson scans the keys until the object closes, keeps
 * "value", skips all other keys, and then builds the Severity. Each list item is handled by the
 * adapter that Moshi returns for List<NamedEntry>.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity.NamedEntry
import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity.Severity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class SamplingRuleEntity_SeverityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Severity>() {

    /**
     * Index 0 here is the 0 branch in fromJson, so a new key needs a matching branch at its own
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val valueAdapter: JsonAdapter<List<NamedEntry>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, NamedEntry::class.java),
        emptySet(),
        "value"
    )

    override fun toJson(writer: JsonWriter, value: Severity?) {
        // A null Severity is refused here instead of being written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Severity {
        reader.beginObject()
        var value: List<NamedEntry>? = null
        while (reader.hasNext()) {
            val selected =reader.selectName(options)
            // For an unknown key, selectName returns -1 and does not consume the name, so the name
            // and then its value are skipped. For example, {"value":[],"x":1} yields a Severity
            // with an empty list.
            if(selected == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (selected) {
                0 -> value = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        // An object with no "value" key, such as {}, ends here with a missing-property error.
        if (value == null) {
            throw Util.missingProperty("value__", "value", reader);
        }
        return Severity(
            value = value,
        )
    }

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(SamplingRuleEntity.Severity)") }

}

/*
 * Reads and writes a Standard as the JSON object {"value": <boolean>}. Unknown keys are skipped. A
 * null or missing "value" raises a Moshi data error instead of falling back to a default.
 */
package com.dormevan.spidersense.domain.network.entities.sampling

import com.dormevan.spidersense.domain.network.entities.sampling.SamplingRuleEntity.Standard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SamplingRuleEntity_StandardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Standard>() {

    /**
     * Position 0 in this list is the 0 branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    private val valueAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "value"
    )

    override fun toJson(writer: JsonWriter, value: Standard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Standard {
        reader.beginObject()
        var value_: Boolean? = null
        while (reader.hasNext()) {
            // With "value" as the only option, selectName gives only 0 or -1 here.
            val selected =reader.selectName(options)
            if(selected == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            when (selected) {
                // A JSON null, as in {"value":null}, is rejected at this point and is not treated
                // as missing.
                0 -> value_ = valueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        // For {"other":false}, the loop skips the only key, so this check throws.
        if (value_ == null) {
            throw Util.missingProperty("value__", "value", reader);
        }
        return Standard(
            value = value_,
        )
    }

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(SamplingRuleEntity.Standard)") }

}

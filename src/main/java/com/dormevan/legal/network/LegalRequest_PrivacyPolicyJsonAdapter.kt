/*
 * Reads and writes PrivacyPolicy as a JSON object holding a single version string, using a String
 * adapter taken once from the Moshi instance. Reading walks every key, keeps only version and
 * skips the rest. After the object closes it checks that version appeared. Writing a non-null
 * value emits exactly that one key.
 */
package com.dormevan.legal.network

import com.dormevan.legal.network.LegalRequest.PrivacyPolicy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegalRequest_PrivacyPolicyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PrivacyPolicy>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version")
    private val versionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "version")

    public override fun toString(): String = "GeneratedJsonAdapter(LegalRequest.PrivacyPolicy)"

    public override fun fromJson(reader: JsonReader): PrivacyPolicy {
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for version and -1 for anything else. So
            // {"version":"3","url":"x"} gives version 3 with url dropped, while an explicit null
            // version fails at once, before the object is closed.
            when (reader.selectName(options)) {
                0 -> version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
                        "version", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PrivacyPolicy(
                version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: PrivacyPolicy?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}

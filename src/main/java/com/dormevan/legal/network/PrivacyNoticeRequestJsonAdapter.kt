/*
 * Maps PrivacyNoticeRequest to and from a one-key JSON object, using a String adapter from the
 * Moshi instance for the version value. Reading scans all keys and keeps only version, so if that
 * key repeats, the last value wins. A missing key is reported only after the closing brace has
 * been consumed.
 */
package com.dormevan.legal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrivacyNoticeRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PrivacyNoticeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version")
    private val versionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "version")

    public override fun toString(): String = "GeneratedJsonAdapter(PrivacyNoticeRequest)"

    public override fun fromJson(reader: JsonReader): PrivacyNoticeRequest {
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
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
        return PrivacyNoticeRequest(
                version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: PrivacyNoticeRequest?) {
        // A null request is rejected here rather than written as JSON null. Callers that need null
        // output must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}

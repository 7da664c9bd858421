/*
 * Converts TermsOfServiceRequest to and from a JSON object whose only kept key is version, read
 * and written through a String adapter from the Moshi instance. Reading fails if version is
 * explicitly null or absent, and ignores unknown keys. Writing emits {"version":...} for any
 * non-null request.
 */
package com.dormevan.legal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TermsOfServiceRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TermsOfServiceRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version")
    private val versionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "version")

    public override fun toString(): String = "GeneratedJsonAdapter(TermsOfServiceRequest)"

    public override fun fromJson(reader: JsonReader): TermsOfServiceRequest {
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"version":"2","v":9} reads as version 2 because v does not match and is
                // skipped. {"version":null} throws at this line, naming both version and the JSON
                // key.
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
        return TermsOfServiceRequest(
                version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: TermsOfServiceRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}

/*
 * Reads and writes TermsOfService as a JSON object with one version string, using a String adapter
 * taken from the Moshi instance at construction. Reading keeps the version key and discards every
 * other key together with its whole value. Whether version was present is checked only after the
 * closing brace. Writing a non-null value produces just that key.
 */
package com.dormevan.legal.network

import com.dormevan.legal.network.LegalRequest.TermsOfService
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LegalRequest_TermsOfServiceJsonAdapter(
        moshi: Moshi
) : JsonAdapter<TermsOfService>() {
    private val options: JsonReader.Options = JsonReader.Options.of("version")
    private val versionAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "version")

    public override fun toString(): String = "GeneratedJsonAdapter(LegalRequest.TermsOfService)"

    public override fun fromJson(reader: JsonReader): TermsOfService {
        var version: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"extra":{"a":1},"version":"5"} the nested extra object is skipped as one value
            // and version becomes 5. For {} no branch runs, and the read fails after endObject
            // because version is still null.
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
        return TermsOfService(
                version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: TermsOfService?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        versionAdapter.toJson(writer, value.version)
        writer.endObject()
    }
}

/*
 * Converts an error response between JSON and its object form, mapping the JSON key error_code to
 * the errorCode property. Writing emits both fields in a fixed order. Reading accepts the keys in
 * any order and skips unknown ones. Both fields must be present and non-null, or reading throws.
 */
package com.dormevan.pico.domain.uploader.internal.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated JsonAdapter for [PicoNetworkInterface.ErrorResponse]
 */
internal class PicoNetworkInterface_ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PicoNetworkInterface.ErrorResponse>() {
    /**
     * The position of each name here is what selectName returns in fromJson, so 0 means message
     * and 1 means error_code. Reordering this list breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "error_code")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "errorCode")

    override fun toJson(writer: JsonWriter, value_: PicoNetworkInterface.ErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("error_code")
        intAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PicoNetworkInterface.ErrorResponse {
        var message: String? = null
        var errorCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // MESSAGE
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }

                1 -> {
                    // ERROR_CODE
                    errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "error_code", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unmatched key, then skipValue consumes its whole value,
                    // including any nested object or array.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps its last value. A key absent from the object throws here, after the
        // whole object has already been consumed.
        return PicoNetworkInterface.ErrorResponse(
            message = message ?: throw Util.missingProperty("message", "message", reader),
            errorCode = errorCode ?: throw Util.missingProperty("errorCode", "error_code", reader),
        )
    }

    /**
     * The number 56 only sets the builder's starting capacity; the resulting text is always the
     * same.
     */
    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(")
        append("PicoNetworkInterface.ErrorResponse")
        append(')')
    }
}

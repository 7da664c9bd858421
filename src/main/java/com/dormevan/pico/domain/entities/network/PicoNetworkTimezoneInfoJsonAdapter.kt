/*
 * Converts PicoNetworkTimezoneInfo to and from a JSON object whose keys are seconds, name and
 * daylight_saving. fromJson reads the keys in any order into nullable locals, skips unknown keys
 * and builds the value only once the object is closed. toJson always emits the three keys in that
 * order.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PicoNetworkTimezoneInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PicoNetworkTimezoneInfo>() {

    /**
     * Indices 0, 1 and 2 here are the branch labels in fromJson, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seconds", "name", "daylight_saving")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "seconds")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "daylightSaving")

    override fun fromJson(reader: JsonReader): PicoNetworkTimezoneInfo {
        var seconds: Int? = null
        var name: String? = null
        var daylightSaving: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The int reader rejects a number that is not an exact Int, so 3600.5 fails
                // instead of becoming 3600.
                0 -> seconds = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("seconds", "seconds", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> daylightSaving = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "daylightSaving", "daylight_saving",
                        reader
                    )
            }
        }
        reader.endObject()
        // For {"seconds":3600,"name":"X","daylight_saving":false} this builds seconds 3600, name X
        // and daylightSaving false; if any of the three keys is missing, missingProperty is thrown
        // here.
        return PicoNetworkTimezoneInfo(
            seconds = seconds ?: throw Util.missingProperty(
                "seconds", "seconds",
                reader
            ),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            daylightSaving = daylightSaving ?: throw Util.missingProperty(
                "daylightSaving", "daylight_saving", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PicoNetworkTimezoneInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("seconds")
        intAdapter.toJson(writer, value.seconds)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("daylight_saving")
        booleanAdapter.toJson(writer, value.daylightSaving)
        writer.endObject()
    }

    /**
     * 45 is the exact length of the appended text: 21 for the prefix, 23 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(PicoNetworkTimezoneInfo)") }
}

/*
 * Reads and writes PicoNetworkEvent as a JSON object with snake_case keys, and hands each field to
 * an adapter taken from the Moshi instance once, at construction. fromJson gathers fields into
 * nullable locals in any key order and builds the event only after the object closes. toJson
 * writes all seven keys in a fixed order.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PicoNetworkEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PicoNetworkEvent>() {

    /**
     * selectName returns a name's position in this list, and the when branches in fromJson match
     * on that position, so names and branches must change together; request_timestamp, for
     * example, is index 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "timestamp", "request_timestamp", "app", "user", "type", "data"
    )

    /**
     * One String adapter serves id, app and type, and one Double adapter serves both timestamps.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "timestamp")

    private val userAdapter: JsonAdapter<PicoNetworkUser> =
        moshi.adapter(PicoNetworkUser::class.java, emptySet(), "user")

    /**
     * data is the only field read without a null check, so a JSON null and an absent key both
     * leave it null.
     */
    private val objectAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): PicoNetworkEvent {
        var id: String? = null
        var timestamp: Double? = null
        var requestTimestamp: Double? = null
        var app: String? = null
        var user: PicoNetworkUser? = null
        var type: String? = null
        var data: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1 the unknown name has not been consumed yet, so it is skipped before
                    // its value, and a pair such as "extra":5 is dropped whole.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key keeps its last value, and a JSON null for a required field
                // becomes an exception that names both the property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> timestamp = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                2 -> requestTimestamp = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "requestTimestamp",
                        "request_timestamp",
                        reader
                    )
                3 -> app = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("app", "app", reader)
                4 -> user = userAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("user", "user", reader)
                5 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                6 -> data = objectAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required fields are checked only after endObject, so input that lacks user fails here
        // with missingProperty even though every value present was read.
        return PicoNetworkEvent(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            timestamp = timestamp ?: throw Util.missingProperty(
                "timestamp",
                "timestamp",
                reader
            ),
            requestTimestamp = requestTimestamp ?: throw Util.missingProperty(
                "requestTimestamp",
                "request_timestamp",
                reader
            ),
            app = app ?: throw Util.missingProperty("app", "app", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: PicoNetworkEvent?) {
        if (value == null) {
            // Nullable events must go through the nullSafe wrapper, as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("timestamp")
        doubleAdapter.toJson(writer, value.timestamp)
        writer.name("request_timestamp")
        doubleAdapter.toJson(writer, value.requestTimestamp)
        writer.name("app")
        stringAdapter.toJson(writer, value.app)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("data")
        objectAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the appended text: 21 for the prefix, 16 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(PicoNetworkEvent)") }
}

/*
 * Converts PicoNetworkUser to and from a JSON object that holds an ids map, a nested info object
 * and an additional_info map. Each value goes to an adapter built once from the Moshi instance,
 * and the nested info uses whatever adapter Moshi supplies for PicoNetworkBaseUserInfo. All three
 * keys are required on read, and all three are written back under the same names.
 */
package com.dormevan.pico.domain.entities.network

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PicoNetworkUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PicoNetworkUser>() {

    private val options: JsonReader.Options = JsonReader.Options.of("ids", "info", "additional_info")

    /**
     * The map type is built with Types.newParameterizedType because a class literal cannot carry
     * the String, String type arguments Moshi needs to choose key and value adapters.
     */
    private val idsAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java, String::class.java
        ),
        emptySet(), "ids"
    )

    private val infoAdapter: JsonAdapter<PicoNetworkBaseUserInfo> =
        moshi.adapter(PicoNetworkBaseUserInfo::class.java, emptySet(), "info")

    /**
     * Values of additional_info go through the untyped adapter, so they may take any JSON shape,
     * but the map itself may not be null.
     */
    private val additionalInfoAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java, String::class.java, Any::class.java
        ),
        emptySet(), "additionalInfo"
    )

    override fun fromJson(reader: JsonReader): PicoNetworkUser {
        var ids: Map<String, String>? = null
        var info: PicoNetworkBaseUserInfo? = null
        var additionalInfo: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Unknown keys are skipped name first, then value, and a repeated known key
                // overwrites the earlier one.
                0 -> ids = idsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("ids", "ids", reader)
                1 -> info = infoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("info", "info", reader)
                2 -> additionalInfo = additionalInfoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "additionalInfo", "additional_info",
                        reader
                    )
            }
        }
        reader.endObject()
        // An empty object {} fails on ids first, because the checks run in argument order.
        return PicoNetworkUser(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader),
            additionalInfo = additionalInfo ?: throw Util.missingProperty(
                "additionalInfo", "additional_info", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PicoNetworkUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        idsAdapter.toJson(writer, value.ids)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("additional_info")
        additionalInfoAdapter.toJson(writer, value.additionalInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(PicoNetworkUser)") }
}

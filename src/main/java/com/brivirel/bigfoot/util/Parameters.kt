/*
 * Holds request parameters as an org.json object plus their raw text, and serializes them with
 * Gson into a JsonObject whose values are expanded into real JSON where possible. The serializer
 * turns each value into a string and parses it leniently. It passes objects and arrays through
 * deepCopy, which rebuilds them and hands each primitive to handleString. handleString parses
 * string primitives that contain one complete JSON document and expands them in turn. Anything
 * that fails to parse at any level keeps its original string or element.
 */
package com.brivirel.bigfoot.util

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import java.io.StringReader
import java.lang.reflect.Type
import java.text.NumberFormat
import org.json.JSONObject

@Keep
class Parameters {
    val json: JSONObject
    val raw: String

    @Suppress("WeakerAccess")
    constructor(params: Map<String, String>) {
        // raw is the map's toString form, not JSON: mapOf("a" to "1") gives "{a=1}".
        raw = params.toString()
        json = JSONObject(params)
    }

    @Suppress("WeakerAccess", "UNUSED")
    constructor(params: String) {
        // JSONObject throws on text that is not a JSON object, so construction fails before raw is
        // assigned.
        json = JSONObject(params)
        raw = params
    }

    class Serializer : JsonSerializer<Parameters?> {
        override fun serialize(src: Parameters?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            val parameters = src?.json ?: return null
            val processedMap = mutableMapOf<String, JsonElement>()
            for (key in parameters.keys()) {
                // Values are reduced to their string form, so a nested JSONObject becomes JSON
                // text and JSONObject.NULL becomes "null" before being parsed again.
                val jsonValue = parameters.get(key).toString()
                val result = runCatching {
                    // Empty values stay an empty string primitive rather than being parsed.
                    val parsed = if (jsonValue.isEmpty()) {
                        JsonPrimitive(jsonValue)
                    } else {
                        val reader = JsonReader(StringReader(jsonValue))
                        reader.isLenient = true
                        val element = JsonParser.parseReader(reader)
                        // Primitives are parsed again from the raw string
                        element.takeIf { it !is JsonPrimitive }?.let { deepCopy(it) }
                            ?: JsonParser.parseString(jsonValue)
                    }
                    logJson(parsed)
                    parsed
                }.getOrNull()
                // On any parse failure the value stays a plain string, so "{a:" is kept as the
                // string "{a:".
                processedMap[key] = result
                    ?: JsonPrimitive(jsonValue)
            }
            // Keys follow the iteration order of JSONObject.keys(), which the insertion-ordered
            // map keeps.
            return JsonObject().apply {
                processedMap.forEach { (key, value) -> add(key, value) }
            }
        }

        companion object {

            // Serializes the primitive's underlying value, unwrapping lazily parsed numbers
            fun logJson(element: JsonElement?) {
                val field = (element as? JsonPrimitive) ?: return
                val value = runCatching {
                    // Reads JsonPrimitive's private value field by reflection; if that fails, the
                    // primitive itself is serialized.
                    field
                        .javaClass
                        .declaredFields
                        .firstOrNull {
                            it.name == "value"
                        }
                        ?.let {
                            it.isAccessible = true
                            it.get(element)
                        }
                        ?.let {
                            if (it is LazilyParsedNumber) {
                                // Lazily parsed numbers are turned into a Number using the default
                                // locale's NumberFormat.
                                NumberFormat.getInstance().parse(it.toString())
                            } else {
                                it
                            }
                        }
                }.getOrNull() ?: field
                Gson().toJson(value)
            }

            /**
             * Rebuilds objects and arrays recursively, so {"a":"{\"b\":1}"} becomes {"a":{"b":1}};
             * JsonNull is returned as it is.
             */
            fun deepCopy(src: JsonElement): JsonElement? {
                return when (src) {
                    is JsonObject -> src.asJsonObject.let { source ->
                        JsonObject().apply {
                            source.entrySet().forEach {
                                add(it.key, deepCopy(it.value))
                            }
                        }
                    }

                    is JsonArray -> src.asJsonArray.let { source ->
                        JsonArray().apply {
                            source.forEach {
                                add(deepCopy(it))
                            }
                        }
                    }

                    is JsonPrimitive -> handleString(src)
                    else -> src
                }
            }

            // String primitives may hold nested JSON, which is parsed and copied
            private fun handleString(element: JsonElement): JsonElement {
                val e = element as? JsonPrimitive ?: return element
                val newElement = runCatching {
                    val source = e.asJsonPrimitive
                    if (source.isString) {
                        val copy = source.asString
                        // An empty string fails this check and is returned unchanged through the
                        // fallback.
                        check(copy.isNotEmpty())
                        val reader = JsonReader(StringReader(copy))
                        reader.isLenient = true
                        val copyElement = JsonParser.parseReader(reader)
                            .also {
                                logJson(it)
                            }
                        // Requires the whole string to be one JSON value, so "1 x" stays a string.
                        check(reader.peek() == JsonToken.END_DOCUMENT)
                        // Parsed primitives and null replace the string directly: "42" becomes the
                        // number 42 and "null" becomes JsonNull.
                        if (copyElement !is JsonPrimitive && copyElement !is JsonNull) {
                            deepCopy(copyElement)
                        } else copyElement
                    } else element
                }.getOrNull() ?: element
                return newElement
            }
        }
    }
}

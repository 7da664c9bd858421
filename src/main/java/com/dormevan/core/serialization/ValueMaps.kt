package com.dormevan.core.serialization

import org.json.JSONObject

/**
 * A map holding the given entries, each written in turn.
 */
fun valueMapOf(vararg entries: SerializableEntry): ValueMap = ValueMap().also { map -> entries.forEach { it.write(map) } }

/**
 * The top-level keys and values of this JSON object as a map.
 */
fun JSONObject.toValueMap(): ValueMap = ValueMap().also { map -> keys().forEach { key -> map.put(key, opt(key)) } }

/**
 * The structured data of a log event (its info): the [ValueMap] under its callers' name.
 */
typealias StructuredData = ValueMap

/**
 * Structured data holding the given entries.
 */
fun structuredDataOf(vararg entries: SerializableEntry): StructuredData = valueMapOf(*entries)

/** A JSON object of log or event data: the [ValueMap] under its callers' name. */
typealias JsonObject = ValueMap

/** A string entry of a [JsonObject]. */
typealias JsonEntry = StringEntry

/** A JSON object holding the given entries. */
fun jsonObjectOf(vararg entries: SerializableEntry): JsonObject = valueMapOf(*entries)

/** The entries of this object, by key. */
val ValueMap.content: LinkedHashMap<String, Any> get() = values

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

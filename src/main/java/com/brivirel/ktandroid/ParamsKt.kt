package com.brivirel.ktandroid

import java.util.Collections

/**
 * Analytics parameters of one entry, [key] to [value]; the map is immutable.
 */
fun paramsOf(key: String, value: Any?): Map<String, Any?> = Collections.singletonMap(key, value)

/**
 * A one-entry immutable map.
 */
fun <K, V> singleEntryMapOf(key: K, value: V): Map<K, V> = Collections.singletonMap(key, value)

/**
 * Attributes of one entry, this key to [value]; the map is immutable.
 */
infix fun String.mappedTo(value: Any?): Map<String, Any?> = Collections.singletonMap(this, value)

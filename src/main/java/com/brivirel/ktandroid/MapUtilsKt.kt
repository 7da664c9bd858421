@file:JvmName("MapUtilsKt")

package com.brivirel.ktandroid

import java.util.Collections

/**
 * Joins the map entries into a string, optionally transforming each key and value.
 */
public fun <K, V> Map<K, V>.joinEntries(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((K, V) -> CharSequence)? = null
): String {
    // Wraps the two-argument transform into the entry form joinTo expects. A null transform stays
    // null, so joinTo renders each entry in its default way.
    val entryTransform: ((Map.Entry<K, V>) -> CharSequence)? =
        transform?.let { { entry: Map.Entry<K, V> -> it(entry.key, entry.value) } }
    val sb = StringBuilder()
    this.entries.joinTo(sb, separator, prefix, postfix, limit, truncated, entryTransform)
    return sb.toString()
}

/**
 * Returns a singleton immutable map, mapping only the specified key to the
 * specified value. The returned map is serializable.
 *
 * @param k the single key
 * @param v the single value
 * @return an immutable map containing only the specified key and value
 */
public fun <T> singletonMap(k: String, v: T?): Map<String, T?> {
    // The result holds exactly one entry and rejects changes. A null value is kept as a real
    // entry.
    val map: Map<String, T?> = Collections.singletonMap(k, v)
    return map
}

/**
 * Puts [value] under [key] into [map] (a Java-side helper of the analytics events).
 */
public fun <T> put(map: MutableMap<String, T>, key: String, value: T) {
    map[key] = value
}

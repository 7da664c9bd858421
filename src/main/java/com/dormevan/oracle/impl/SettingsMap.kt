/*
 * Wraps an untyped map as a value class, exposing only its size and keys.
 */
package com.dormevan.oracle.impl

@JvmInline
internal value class SettingsMap(val map: Map<*, *>) {
    val size: Int get() = map.size
    val keys: Set<*> get() = map.keys
}

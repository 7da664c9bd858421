/*
 * Wraps one string key-value pair that writes itself into a ValueMap and compares by key and
 * value.
 */
package com.dormevan.core.serialization

class StringEntry(
    val key: String,
    val value: String
) : SerializableEntry {
    /**
     * Writing replaces any value already stored under the same key.
     */
    override fun write(map: ValueMap) = map.putString(key, value)

    override fun toString() = "String(key=$key, value=$value)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringEntry) return false
        return key == other.key && value == other.value
    }

    override fun hashCode() = key.hashCode() * 31 + value.hashCode()
}

package com.dormevan.core.serialization

/**
 * An integer entry of an event's parameters.
 */
class IntParam(
    val value: Int,
    val key: String
) : SerializableEntry {
    override fun write(map: ValueMap) = map.putNumber(value, key)

    override fun toString() = "Int(key=$key, value=$value)"
}

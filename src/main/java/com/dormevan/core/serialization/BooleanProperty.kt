package com.dormevan.core.serialization

/**
 * A boolean entry of a [ValueMap].
 */
class BooleanProperty(
    val key: String,
    val value: Boolean
) : SerializableEntry {
    override fun write(map: ValueMap) = map.putBoolean(key, value)

    override fun toString() = "Boolean(key=$key, value=$value)"
}

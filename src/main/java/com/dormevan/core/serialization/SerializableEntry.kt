package com.dormevan.core.serialization

/**
 * One entry of an event's parameters, written into a [ValueMap].
 */
interface SerializableEntry {
    fun write(map: ValueMap)
}

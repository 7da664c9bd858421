package com.dormevan.core.serialization

/**
 * The event-parameters builder is the ValueMap under another name.
 */
typealias JsonObjectBuilder = ValueMap

/**
 * Builds a ValueMap with [block].
 */
inline fun JsonObjectBuilder(block: ValueMap.() -> Unit): ValueMap = ValueMap().apply(block)

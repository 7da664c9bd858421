package com.dormevan.serialization.json

/**
 * Serializes [value] to its JSON string with the adapter of [serializer] when invoked.
 */
internal class MoshiJsonSerializerToJson1<T>(
    private val serializer: MoshiJsonSerializer<T>,
    private val value: T
) : () -> String {
    /**
     * The JSON reflects value's state at invoke time, not at construction.
     */
    override fun invoke(): String = serializer.adapter.toJson(value)
}

package com.dormevan.serialization.json

/**
 * Deserializes [json] with the adapter of [serializer] when invoked.
 */
internal class MoshiJsonSerializerFromJson1<T>(
    private val serializer: MoshiJsonSerializer<T>,
    private val json: String
) : () -> T? {
    /**
     * Parsing waits until invoke, and every call parses json afresh.
     */
    override fun invoke(): T? = serializer.adapter.fromJson(json)
}

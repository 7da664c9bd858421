package com.dormevan.serialization.json

import okio.BufferedSource

/**
 * Deserializes the JSON read from [source] with the adapter of [serializer] when invoked.
 */
internal class MoshiJsonSerializerFromJson2<T>(
    private val serializer: MoshiJsonSerializer<T>,
    private val source: BufferedSource
) : () -> T? {
    /**
     * Reading consumes source, so a second invoke continues where the first stopped.
     */
    override fun invoke(): T? = serializer.adapter.fromJson(source)
}

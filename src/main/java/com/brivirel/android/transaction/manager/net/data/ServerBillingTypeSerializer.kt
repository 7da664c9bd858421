/*
 * Writes a billing type to JSON as a bare string of its name.
 */
package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Serializes a billing type.
 */
class ServerBillingTypeSerializer : JsonSerializer<ServerBillingType> {

    override fun serialize(src: ServerBillingType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null source is written as the Google type's name, mirroring the deserializer's
        // default.
        val type = JsonPrimitive((src ?: ServerBillingTypeGoogle.GOOGLE).name)
        return type
    }
}

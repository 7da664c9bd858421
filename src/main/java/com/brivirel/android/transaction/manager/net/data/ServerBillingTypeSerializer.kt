package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.m_2

/**
 * Serializes a billing type.
 */
class ServerBillingTypeSerializer : m_2<ServerBillingType> {

    override fun do_(src: ServerBillingType?): JsonElement {
        // A null type is written as the Google type's name, matching the deserializer's fallback.
        val type = JsonPrimitive((src ?: ServerBillingTypeGoogle).name)
        return type
    }
}

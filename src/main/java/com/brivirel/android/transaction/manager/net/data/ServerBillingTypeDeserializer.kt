/*
 * Turns a JSON string into a billing type: the two known names map to their singletons, and any
 * other name becomes a custom type.
 */
package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Deserializes a billing type.
 */
class ServerBillingTypeDeserializer : JsonDeserializer<ServerBillingType> {

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): ServerBillingType {
        // A null element is treated as "google", the default.
        val name = json?.asString ?: "google"
        return when (name) {
            "google" -> ServerBillingTypeGoogle.GOOGLE
            "huawei" -> ServerBillingTypeHuawei.HUAWEI
            else -> ServerBillingType.CustomBillingType(name)
        }
    }
}

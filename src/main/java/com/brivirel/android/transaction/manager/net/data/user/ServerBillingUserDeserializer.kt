/*
 * Gson deserializer that turns a JSON object keyed by service name into a ServerBillingUser. Each
 * entry becomes one ServerBillingAccount: the key selects the billing type through the
 * deserialization context, and the value object supplies the id and source app. A null root yields
 * a user with no accounts.
 */
package com.brivirel.android.transaction.manager.net.data.user

import com.brivirel.android.transaction.manager.net.data.ServerBillingType
import com.brivirel.android.transaction.manager.net.data.ServerBillingTypeGoogle
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

internal class ServerBillingUserDeserializer : JsonDeserializer<ServerBillingUser> {

    override fun deserialize(
        json: JsonElement?,
        type: Type,
        context: JsonDeserializationContext
    ): ServerBillingUser {
        // asJsonObject throws if the root is a JSON null, an array or a primitive, so only a
        // Kotlin null takes the empty path.
        val rootElement = json?.asJsonObject ?: return ServerBillingUser(accounts = emptyList())
        val accounts = rootElement.entrySet().map {
            val serviceData = it.value.asJsonObject
            // A missing or JSON-null id becomes an empty string because the account id is
            // non-nullable.
            val id = serviceData.get("id")?.let { jsonId ->
                if (jsonId is JsonNull) {
                    null
                } else {
                    jsonId.asString
                }
            } ?: ""
            val serviceName = it.key
            // Service names that cannot be mapped fall back to the default billing type
            val billingType =
                runCatching { context.deserialize<ServerBillingType>(JsonPrimitive(serviceName), ServerBillingType::class.java) }
                    .getOrNull() ?: ServerBillingTypeGoogle.GOOGLE
            // Unlike the id, a missing or JSON-null source_app stays null.
            val sourceApp = serviceData.get("source_app")?.let { jsonId ->
                if (jsonId is JsonNull) {
                    null
                } else {
                    jsonId.asString
                }
            }
            ServerBillingAccount(id, billingType, sourceApp)
        }

        return ServerBillingUser(accounts)
    }
}

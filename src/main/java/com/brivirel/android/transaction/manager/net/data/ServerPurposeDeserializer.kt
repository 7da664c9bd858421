/*
 * Turns a JSON purpose string into a purpose value: the two known strings map to fixed constants,
 * and any other string is wrapped as CustomPurpose.
 */
package com.brivirel.android.transaction.manager.net.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ServerPurposeDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        type: Type,
        context: JsonDeserializationContext
    ): Any {
        // A null element falls back to "premium" and yields PREMIUM; an unknown string such as
        // "gold" yields CustomPurpose("gold").
        return when (val value = json?.asString ?: "premium") {
            "remove_ads" -> ServerInAppPurposeRemoveAds.REMOVE_ADS
            "premium" -> ServerInAppPurposePremium.PREMIUM
            else -> ServerInAppPurpose.CustomPurpose(value)
        }
    }
}

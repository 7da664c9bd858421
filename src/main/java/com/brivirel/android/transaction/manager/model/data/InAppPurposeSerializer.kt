/*
 * Writes a PurchaseProductBase as a bare JSON string of its productId, using premium's id for
 * null, the form InAppPurposeDeserializer reads back.
 */
package com.brivirel.android.transaction.manager.model.data

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class InAppPurposeSerializer : JsonSerializer<PurchaseProductBase> {
    override fun serialize(src: PurchaseProductBase?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement = JsonPrimitive((src ?: PurchaseProduct.premium).productId)
}

/*
 * Turns a JSON string into a PurchaseProduct, reusing the shared premium and removeAds instances
 * for known ids and creating one otherwise.
 */
package com.brivirel.android.transaction.manager.model.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class InAppPurposeDeserializer : JsonDeserializer<PurchaseProduct> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PurchaseProduct {
        // A Kotlin null element is read as premium.
        val productId = json?.asString ?: "premium"
        return when (productId) {
            "premium" -> PurchaseProduct.premium
            "remove_ads" -> PurchaseProduct.removeAds
            else -> PurchaseProduct(productId)
        }
    }
}

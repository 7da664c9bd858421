/*
 * Converts lists of in-app purposes to and from a single JSON string for Room. Writing stores a
 * JSON array of product IDs. Reading parses the text back into purchase products with a Gson
 * instance that holds the custom purpose adapters and is built on first use.
 */
package com.brivirel.android.transaction.manager.db.model.converter

import androidx.room.TypeConverter
import com.brivirel.android.transaction.manager.model.data.InAppPurposeDeserializer
import com.brivirel.android.transaction.manager.model.data.InAppPurposeSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.internal.toImmutableList
import com.brivirel.android.transaction.manager.model.data.PurchaseProductBase as InAppPurpose

class InAppPurposeConverter {

    /**
     * Built once, on the first read of gson, then shared by both conversions; lazy's default
     * synchronized mode makes that first build thread-safe.
     */
    private val gsonLazy = lazy {
        GsonBuilder()
            .registerTypeAdapter(InAppPurpose::class.java, InAppPurposeSerializer())
            .registerTypeAdapter(InAppPurpose::class.java, InAppPurposeDeserializer())
            .create()
    }

    @TypeConverter
    fun purposesToString(purposes: List<InAppPurpose>?): String? {
        // A null list is stored as "[]" rather than null, and each purpose is stored as its
        // productId.
        val list = (purposes ?: emptyList()).toImmutableList().map { it.productId }
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToPurposes(data: String?): List<InAppPurpose>? {
        // A null column yields an empty list, so readers never see null.
        return if (data == null) emptyList() else gson.fromJson(data, PurposeListType().type)
    }

    val gson: Gson
        get() = gsonLazy.value
}

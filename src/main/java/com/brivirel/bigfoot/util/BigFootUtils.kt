/*
 * Small helpers shared across the module: key rewriting, running blocks on coroutine dispatchers,
 * tagged debug logging, Gson and org.json conversion, and turning Android Bundles into maps.
 */
package com.brivirel.bigfoot.util

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

object BigFootUtils {
    @JvmStatic
    fun prefixKeys(params: Map<*, *>): MutableMap<String, Any?> {
        // Strips a leading "am_" from each key's string form, so "am_id" becomes "id"; if two keys
        // are equal after stripping, the later entry wins.
        return params.entries.associateTo(mutableMapOf()) { it.key.toString().removePrefix("am_") to it.value }
    }

    suspend fun <T> default(block: () -> T?) = withContext(Dispatchers.Default) {
        block()
    }

    suspend fun <T> io(block: () -> T?) = withContext(Dispatchers.IO) {
        block()
    }

    fun logDebug(message: String, vararg args: Any?) {
        Timber.tag("BigFoot")
        Timber.d(message, *args)
    }

    @JvmStatic
    fun toJsonString(any: Any?) = GsonBuilder().serializeNulls().create().toJson(any)

    fun parseObjectList(value: String): List<Map<String, String>>? = try {
        val type = ObjectListTypeToken().type
        // Any parse or cast failure, including malformed JSON, yields null instead of throwing.
        Gson().fromJson(value, type) as List<Map<String, String>>
    } catch (e: Exception) {
        null
    }

    fun parseJsonObject(value: String): JSONObject? = runCatching { JSONObject(value) }.getOrNull()

    @JvmStatic
    fun bundleToMap(bundle: Bundle): Map<String, Any?> = bundle.keySet().associateWith {
        val value = bundle.get(it)
        // Nested Bundles are converted recursively into nested maps.
        if (value is Bundle) bundleToMap(value) else value
    }

    @JvmStatic
    fun bundleToStringMap(bundle: Bundle): Map<String, String?> = bundle.keySet().associateWith {
        // Values that are not strings map to null.
        bundle.getString(it)
    }
}

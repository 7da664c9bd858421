package com.dormevan.storage

import android.content.Context
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A named key-value store in the app's private files: each value kept as its JSON text, written and
 * read with [moshi].
 */
class KVStorage(name: String, context: Context, private val moshi: Moshi) {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    suspend fun <T> get(key: StorageKey, type: Class<T>): T? = withContext(Dispatchers.IO) {
        preferences.getString(key.name, null)?.let { moshi.adapter(type).fromJson(it) }
    }

    suspend fun <T> put(key: StorageKey, value: T, type: Class<T>) = withContext(Dispatchers.IO) {
        preferences.edit().putString(key.name, moshi.adapter(type).toJson(value)).commit()
        Unit
    }
}

/*
 * Reads, writes and removes single typed values in an AndroidX Preferences DataStore, addressed by
 * string name. Each getter builds a typed key from the name, maps the data flow to that key's
 * value and takes the first emission, returning the stored value or null when absent. Writes and
 * removals go through DataStore edit, which applies each change as one transaction. The generic
 * set picks the key type from the value's runtime type and passes it to typeSet, and any other
 * type is only logged.
 */
package com.moloco.sdk.internal.services

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.moloco.sdk.internal.MolocoLogger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class PreferencesDataStoreServiceImpl(private val dataStore: DataStore<Preferences>) : DataStoreService {
    /**
     * This is the shared write path for set. The key's type parameter ties the value to the
     * matching key type, so the edit lambda type-checks.
     */
    private suspend fun <T> typeSet(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    override suspend fun getBoolean(key: String): Boolean? {
        // first() reads one snapshot and stops collecting, so the call returns the current value
        // instead of observing later changes.
        return dataStore.data.map { it[booleanPreferencesKey(key)] }.first()
    }

    override suspend fun getDouble(key: String): Double? {
        return dataStore.data.map { it[doublePreferencesKey(key)]}.first()
    }

    override suspend fun getFloat(key: String): Float? {
        return dataStore.data.map { it[floatPreferencesKey(key)] }.first()
    }

    override suspend fun getInt(key: String): Int? {
        return dataStore.data.map { it[intPreferencesKey(key)] }.first()
    }

    override suspend fun getLong(key: String): Long? {
        return dataStore.data.map { it[longPreferencesKey(key)] }.first()
    }

    override suspend fun getString(key: String): String? {
        return dataStore.data.map { it[stringPreferencesKey(key)] }.first()
    }

    override suspend fun removeBoolean(key: String) {
        // Removing a key that is not stored leaves the data unchanged.
        dataStore.edit { it.remove(booleanPreferencesKey(key)) }
    }

    override suspend fun removeDouble(key: String) {
        dataStore.edit { it.remove(doublePreferencesKey(key)) }
    }

    override suspend fun removeFloat(key: String) {
        dataStore.edit { it.remove(floatPreferencesKey(key)) }
    }

    override suspend fun removeInt(key: String) {
        dataStore.edit { it.remove(intPreferencesKey(key)) }
    }

    override suspend fun removeLong(key: String) {
        dataStore.edit { it.remove(longPreferencesKey(key)) }
    }

    override suspend fun removeString(key: String) {
        dataStore.edit { it.remove(stringPreferencesKey(key)) }
    }

    override suspend fun <T> set(key: String, newValue: T) {
        // The branch follows the runtime type, so set("count", 3) writes an Int key and
        // set("count", 3L) writes a Long key. A null value or a type such as Short matches no
        // branch.
        when (newValue) {
            is Int -> {
                typeSet(key = intPreferencesKey(key), value = newValue)
            }
            is String -> {
                typeSet(key = stringPreferencesKey(key), value = newValue)
            }
            is Float -> {
                typeSet(key = floatPreferencesKey(key), value = newValue)
            }
            is Double -> {
                typeSet(key = doublePreferencesKey(key), value = newValue)
            }
            is Long -> {
                typeSet(key = longPreferencesKey(key), value = newValue)
            }
            is Boolean -> {
                typeSet(key = booleanPreferencesKey(key), value = newValue)
            }
            else -> {
                // An unsupported value is dropped after this warning, so nothing is written and no
                // exception reaches the caller.
                MolocoLogger.warn(
                    "ContentValues",
                    "Unexpected value type: $newValue for key: $key"
                )
            }
        }
    }
}

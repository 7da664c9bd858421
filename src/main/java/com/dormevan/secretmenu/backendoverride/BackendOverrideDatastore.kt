/*
 * Stores one backend override string in a Preferences DataStore and exposes it as a Flow. Reads
 * map the store's data to the value under a single string key, and saveOverride writes that key
 * through a transactional edit, so collectors then see the new value. Corrupted files read as an
 * empty store.
 */
package com.dormevan.secretmenu.backendoverride

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// emit default preferences in case of corruption
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    name = "my-dataStore",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
)

open class BackendOverrideDatastore(context: Context) {

    private val overrideKey = stringPreferencesKey("BACKEND_OVERRIDE")

    private val _datastore = context.datastore

    // Emits null until a value has been saved, and again after a corrupted file was reset.
    val savedOverride: Flow<String?> = this._datastore.data
        .map { it[overrideKey] }

    suspend fun saveOverride(value: String) {
        // Suspends until the edit is written to disk, replacing any earlier value under the same
        // key.
        _datastore.edit { preferences ->
            preferences[overrideKey] = value
        }
    }
}

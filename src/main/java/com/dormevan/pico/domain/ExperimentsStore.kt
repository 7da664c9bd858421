package com.dormevan.pico.domain

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.firstOrNull

class ExperimentsStore(context: Context) {

    private val dataStore = context.experimentsDataStore

    // Returns null when the data store emits nothing.
    suspend fun load(): Map<String, Int>? {
        val preferences = dataStore.data.firstOrNull()
        return preferences?.asMap()
            ?.mapKeys { it.key.name }
            ?.mapValues { it.value as Int }
    }

    suspend fun save(experiments: Map<String, Int>) {
        dataStore.edit { prefs ->
            prefs.clear()
            experiments.forEach {
                // Stored entries missing from the map are removed; the rest are written anew.
                prefs[intPreferencesKey(it.key)] = it.value
            }
        }
    }
}

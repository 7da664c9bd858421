/*
 * Stores the experiment-to-segment map in a Preferences DataStore file; getSegments reads the
 * current snapshot once, and setSegments replaces the whole stored map in one edit.
 */
package com.dormevan.experiments.local.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.first

internal class SegmentsRepositoryImpl(context: Context) {

    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
        produceFile = { context.dataStoreFile("segments" + ".preferences_pb") },
    )

    suspend fun getSegments(): Map<String, Int>? {
        return dataStore.data.first().asMap().entries
            .associate { (key, value) -> key.name to value as Int }
    }

    suspend fun setSegments(segments: Map<String, Int>) {
        // Clearing first drops stored keys missing from the new map; each value is written under
        // an int key, which getSegments casts back to Int.
        dataStore.edit { prefs ->
            prefs.clear()
            segments.forEach { (key, value) -> prefs[intPreferencesKey(key)] = value }
        }
    }
}

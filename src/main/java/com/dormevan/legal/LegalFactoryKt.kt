package com.dormevan.legal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * DataStore instance for storing legal preferences; a corrupted file is replaced with empty preferences.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "legal",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() },
    )
)

/*
 * Exposes one preferences DataStore on any Context under a fixed file name; a corrupt file is
 * replaced with empty preferences, so reads start fresh instead of failing.
 */
package com.dormevan.spidersense.domain.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "meta_event_status_data_store",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)

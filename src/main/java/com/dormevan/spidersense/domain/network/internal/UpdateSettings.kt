/*
 * Saves new settings to the legacy file-backed DataStore, then stores the current time in
 * milliseconds under impl.timestampKey in the Preferences store.
 */
package com.dormevan.spidersense.domain.network.internal

import androidx.datastore.preferences.core.edit
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings

suspend internal fun updateSettings(
  impl: SpiderSenseSettingsDataStoreImpl,
  settings: SpiderSenseServerSettings
) {
  // Stores the settings first, then records when they were updated.
  val legacyDataStore = impl.legacyDataStore.value
  // updateData suspends until the write completes. If it throws, the timestamp edit is skipped, so
  // the timestamp is never newer than the saved settings.
  legacyDataStore.updateData {
    settings
  }

  (impl.dataStore.value).edit { prefs ->
    prefs[impl.timestampKey] = System.currentTimeMillis()
  }
}

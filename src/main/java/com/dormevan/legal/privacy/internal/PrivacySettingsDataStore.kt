/*
 * Gives each Context one shared Preferences DataStore for privacy settings, stored in a file named
 * by the given name.
 */
package com.dormevan.legal.privacy.internal

import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * If the file cannot be read, it is replaced with empty preferences, so reads fall back to
 * defaults instead of failing.
 */
internal val Context.privacySettingsDataStore by preferencesDataStore(
    name = "privacy-settings-repository",
    corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() }
)

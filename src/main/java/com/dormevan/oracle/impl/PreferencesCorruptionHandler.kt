package com.dormevan.oracle.impl

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/** Singleton that replaces corrupted preferences with a fresh, empty [Preferences] instance. */
internal object PreferencesCorruptionHandler : (CorruptionException) -> Preferences {
    /**
     * Corrupt contents are dropped rather than rethrown, so every key reads as absent afterward.
     */
    override fun invoke(exception: CorruptionException): Preferences = emptyPreferences()
}

package com.dormevan.theirs.providerInstaller

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/**
 * Replaces corrupted preferences with an empty set, so internal settings are lost on corruption.
 */
internal object PreferencesDataStoreCorruptionHandler : (CorruptionException) -> Preferences {
    /**
     * Every stored key is dropped, so the simulate-outdated flag then reads as false.
     */
    override fun invoke(exception: CorruptionException): Preferences {
        return emptyPreferences()
    }
}

package com.dormevan.experiments.repository

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal object PreferencesCorruptionHandler: (CorruptionException) -> Preferences {

    /**
     * Every corruption maps to empty preferences. The exception's details are discarded.
     */
    override fun invoke(e: CorruptionException): Preferences = emptyPreferences()
}

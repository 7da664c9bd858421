package com.dormevan.spidersense.domain.network.internal

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/** Corruption handler for the [Preferences] [androidx.datastore.core.DataStore]: falls back to empty preferences. */
internal object PreferencesDataStoreCorruptionHandler :
    (CorruptionException) -> Preferences {
    /**
     * Falling back to empty preferences drops the unreadable contents, so later reads find no
     * stored values.
     */
    override fun invoke(e: CorruptionException) = emptyPreferences()
}

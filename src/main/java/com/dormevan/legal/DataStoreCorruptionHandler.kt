/*
 * Maps a preferences-store corruption failure to an empty Preferences, ignoring the exception's
 * details.
 */
package com.dormevan.legal

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

private object DataStoreCorruptionHandler : (CorruptionException) -> Preferences {
    override fun invoke(exception: CorruptionException): Preferences {
        // The exception is neither inspected nor logged, so every kind of corruption gets the same
        // empty result.
        return emptyPreferences()
    }
}

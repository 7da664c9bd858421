/*
 * Turns any preferences corruption exception into an empty set of preferences; the exception
 * itself is neither inspected, logged nor rethrown.
 */
package com.dormevan.pico.domain

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal object ExperimentsCorruptionHandler : (CorruptionException) -> Preferences {
    override fun invoke(exception: CorruptionException): Preferences {
        return emptyPreferences()
    }
}

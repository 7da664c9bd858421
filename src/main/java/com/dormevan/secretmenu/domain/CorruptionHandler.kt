/*
 * Acts as a function from a corruption error to replacement preferences, so it can stand in for a
 * handler lambda.
 */
package com.dormevan.secretmenu.domain

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

/** Replaces corrupted preferences with empty ones. */
internal object CorruptionHandler : (CorruptionException) -> Preferences {
    /**
     * The exception's details are ignored.
     */
    override fun invoke(ex: CorruptionException): Preferences {
        return emptyPreferences()
    }
}

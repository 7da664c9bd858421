/*
 * Recovers from a corrupted preferences file by treating it as empty, so every key reads back as
 * unset.
 */
package com.dormevan.theirs.installreferrer

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal class EmptyPreferencesCorruptionHandler : (CorruptionException) -> Preferences {
    override fun invoke(exception: CorruptionException) = emptyPreferences()
}

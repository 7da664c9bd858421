/*
 * Recovers from a corrupt preferences store by dropping its contents: invoke ignores the exception
 * it receives and returns a new, empty Preferences.
 */
package com.dormevan.legal.privacy.internal

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesFactory

internal object PrivacySettingsCorruptionHandler : Function1<CorruptionException, Preferences> {
    override fun invoke(p1: CorruptionException): Preferences {
        return PreferencesFactory.createEmpty()
    }
}

/*
 * Data store edit that writes the given value under the simulate-outdated-provider key, replacing
 * any earlier value.
 */
package com.dormevan.theirs.providerInstaller

import androidx.datastore.preferences.core.MutablePreferences

internal class SetSimulateOutdatedProviderEdit(private val enabled: Boolean) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[ProviderInstallerPreferences.simulateOutdatedProviderKey] = enabled
    }
}

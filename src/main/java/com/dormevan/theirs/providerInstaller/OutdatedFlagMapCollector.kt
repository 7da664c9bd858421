/*
 * Turns each emitted Preferences snapshot into the simulate-outdated-provider flag and passes it
 * on, one Boolean for each snapshot.
 */
package com.dormevan.theirs.providerInstaller

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps preferences to a boolean flag at every emission
 */
class OutdatedFlagMapCollector(private val upstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key reads as false.
        val flag =
            value[ProviderInstallerPreferences.simulateOutdatedProviderKey] ?: false
        upstream.emit(flag)
    }
}

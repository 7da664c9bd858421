/*
 * Persists the floating button's pinned flag and last position in a preferences DataStore, falling
 * back to defaults for values never written. Pinned state is exposed as a continuous flow, while
 * the position is read once per call.
 */
package com.dormevan.secretmenu.domain

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import com.dormevan.secretmenu.FloatingButtonConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class SecretMenuFloatingButtonRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    private val defaults: FloatingButtonConfig
) : SecretMenuDataSource {
    fun isPinned(): Flow<Boolean> =
        dataStore.data.map {
            // An unset key reads as unpinned.
            it[isPinnedKey] ?: false
        }

    suspend fun getLastPosition(): FloatingButtonPosition =
        dataStore.data.map { settings ->
            val x = settings[lastPositionXKey]
            val y = settings[lastPositionYKey]
            // Both coordinates must be stored; if only one is present the position counts as
            // missing and the configured default is returned.
            if (x != null && y != null) FloatingButtonPosition(x, y) else null
        }.first() ?: defaults.position

    suspend fun setLastPosition(position: FloatingButtonPosition) {
        // Writing x and y inside one edit stores them together, so a reader never sees a new x
        // paired with an old y.
        dataStore.edit { settings ->
            settings[lastPositionXKey] = position.x
            settings[lastPositionYKey] = position.y
        }
    }

    suspend fun setPinned(pinned: Boolean) {
        dataStore.edit { it[isPinnedKey] = pinned }
    }

    companion object {
        private val isPinnedKey = booleanPreferencesKey("is_pinned")
        private val lastPositionXKey = floatPreferencesKey("last_position_x")
        private val lastPositionYKey = floatPreferencesKey("last_position_y")
    }
}

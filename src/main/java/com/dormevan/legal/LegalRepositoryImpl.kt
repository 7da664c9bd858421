package com.dormevan.legal

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * API for persistent storage operations regarding legal.
 */
internal class LegalRepositoryImpl(private val dataStore: DataStore<Preferences>) {

    private val customTosUpdateMessageKey = stringPreferencesKey("customTosUpdateMessage")
    /**
     * Emits null while no message is stored, and re-emits on any change to this store.
     */
    val customTosUpdateMessageFlow: Flow<String?> =
        dataStore.data.map { preferences -> preferences[customTosUpdateMessageKey] }

    // region force update

    private val forcePnUpdateKey = booleanPreferencesKey("forcePnUpdate")
    private val forceTosUpdateKey = booleanPreferencesKey("forceTosUpdate")

    suspend fun readForcedPnUpdate(): Boolean = readValue(forcePnUpdateKey) ?: false

    suspend fun writeForcedPnUpdate(value: Boolean?) = writeValue(forcePnUpdateKey, value)

    suspend fun readForcedTosUpdate(): Boolean = readValue(forceTosUpdateKey) ?: false

    suspend fun writeForcedTosUpdate(value: Boolean?) = writeValue(forceTosUpdateKey, value)

    // endregion

    private val tosNotificationDismissedKey = booleanPreferencesKey("tosNotificationDismissed")

    suspend fun readTosNotificationDismissed(): Boolean =
        readValue(tosNotificationDismissedKey) ?: false

    /**
     * Clears every key in this store, including the custom ToS message.
     */
    suspend fun reset() {
        dataStore.edit { preferences -> preferences.clear() }
    }

    /**
     * A null value removes the key instead of storing it, so the next read falls back to the
     * caller's default.
     */
    protected suspend fun <T> writeValue(key: Preferences.Key<T>, value: T?) {
        dataStore.edit { preferences ->
            value?.let { preferences[key] = it } ?: preferences.remove(key)
        }
    }

    /**
     * Reads a single snapshot: first() takes the current stored data and stops collecting.
     */
    protected suspend fun <T> readValue(key: Preferences.Key<T>): T? =
        dataStore.data.map { preferences -> preferences[key] }.first()
}

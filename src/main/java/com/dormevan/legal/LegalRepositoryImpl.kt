/*
 * Keeps legal flags and a custom ToS update message in a Preferences DataStore, exposing them both
 * as Flows and as one-shot suspend reads and writes. All access goes through the injected
 * DataStore, and the generic readValue and writeValue helpers back the typed accessors. An absent
 * boolean key reads as false. reset clears every stored key at once.
 */
package com.dormevan.legal

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.suspendEither
import com.dormevan.core.functional.valueOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * API for persistent storage operations regarding legal.
 */
internal class LegalRepositoryImpl(private val dataStore: DataStore<Preferences>) : LegalConfig {

    val customTosUpdateMessageKey = stringPreferencesKey("customTosUpdateMessage")
    val customTosUpdateMessageFlow: Flow<String?> =
        dataStore.data.map { preferences -> preferences[customTosUpdateMessageKey] }

    // region force update

    val forcePnUpdateKey = booleanPreferencesKey("forcePnUpdate")
    val forceTosUpdateKey = booleanPreferencesKey("forceTosUpdate")

    /**
     * Emits false while the key is absent and emits again whenever the DataStore data changes.
     */
    val forceTosUpdateFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[forceTosUpdateKey] ?: false
    }
    val forcePnUpdateFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[forcePnUpdateKey] ?: false
    }

    suspend fun readForcedPnUpdate(): Boolean = readValue(forcePnUpdateKey) ?: false

    /**
     * Passing null removes the key, so later reads fall back to false.
     */
    suspend fun writeForcedPnUpdate(value: Boolean?) = writeValue(forcePnUpdateKey, value)

    suspend fun readForcedTosUpdate(): Boolean = readValue(forceTosUpdateKey) ?: false

    suspend fun writeForcedTosUpdate(value: Boolean?) = writeValue(forceTosUpdateKey, value)

    // endregion

    private val tosNotificationDismissedKey = booleanPreferencesKey("tosNotificationDismissed")

    suspend fun readTosNotificationDismissed(): Boolean =
        readValue(tosNotificationDismissedKey) ?: false

    suspend fun reset() = suspendEither {
        dataStore.edit { preferences -> preferences.clear() }
        // Makes the success value Unit instead of the Preferences returned by edit.
        Unit
    }.let { result ->
        // The cause of a failure is not passed on to the caller
        if (result is Failure) Failure(Unit) else result
    }

    /**
     * Builds the key from a raw name, and maps an absent key or a null from valueOrNull to false.
     */
    suspend fun readBoolean(key: String): Boolean = suspendEither {
        dataStore.data.first()[booleanPreferencesKey(key)] ?: false
    }.valueOrNull() ?: false

    /**
     * The assignment yields Unit, so the elvis branch removes the key only when value is null.
     */
    suspend fun <T> writeValue(key: Preferences.Key<T>, value: T?) {
        dataStore.edit { preferences ->
            value?.let { preferences[key] = it } ?: preferences.remove(key)
        }
    }

    /**
     * Reads only the current snapshot via first, not a continuing stream.
     */
    suspend fun <T> readValue(key: Preferences.Key<T>): T? =
        dataStore.data.map { preferences -> preferences[key] }.first()
}

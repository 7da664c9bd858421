package com.dormevan.legal

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.preferencesKey
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.runCatchingSuspend
import com.dormevan.core.functional.valueOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class LegalRepositoryImpl(
    private val dataStore: DataStore<Preferences>
) : LegalConfig {

    private val forceTosUpdateKey = preferencesKey<Boolean>("force-tos-update-key")
    private val forcePnUpdateKey = preferencesKey<Boolean>("force-pn-update-key")
    private val customTosUpdateMessageKey =
        preferencesKey<String>("custom-tos-update-message-key")

    /**
     * Reads false until a value has been written.
     */
    val forceTosUpdateFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[forceTosUpdateKey] ?: false
    }

    val forcePnUpdateFlow: Flow<Boolean> = dataStore.data.map { preferences ->
        preferences[forcePnUpdateKey] ?: false
    }

    val customTosUpdateMessageFlow: Flow<String?> = dataStore.data.map { preferences ->
        preferences[customTosUpdateMessageKey]
    }

    /**
     * A read failure and a missing key both give false. The key name comes from the caller, not
     * from the fixed keys above.
     */
    suspend fun readTosNotificationDismissed(key: String): Boolean = runCatchingSuspend {
        dataStore.data.first()[preferencesKey<Boolean>(key)] ?: false
    }.valueOrNull() ?: false

    suspend fun <T> writeValue(key: Preferences.Key<T>, value: T?): Result2<Unit> =
        runCatchingSuspend {
            dataStore.edit {
                // A null value removes the key instead of storing null, so the flows fall back to
                // their defaults.
                if (value != null) {
                    it[key] = value
                } else {
                    it.remove(key)
                }
            }
            Unit
        }

    /**
     * Clears every key in this DataStore, not just the three declared here.
     */
    suspend fun reset() = runCatchingSuspend {
        dataStore.edit {
            it.clear()
        }
        Unit
    }.let { result ->
        // The cause of a failure is not passed on to the caller
        if (result is Failure) Failure(Unit) else result
    }
}

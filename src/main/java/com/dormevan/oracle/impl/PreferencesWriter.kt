/*
 * Fills in mutable preferences during a store with the current time, the response's settings hash
 * and an optional version.
 */
package com.dormevan.oracle.impl

import androidx.datastore.preferences.core.MutablePreferences
import com.dormevan.oracle.models.OracleResponse

internal class PreferencesWriter(
    @JvmField val store: OracleResponseDataStoreImpl,
    @JvmField val response: OracleResponse,
    @JvmField val version: Int?,
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[store.timestampKey] = System.currentTimeMillis()
        // A null hash removes the old key, so no stale hash is left behind.
        response.settingsHash?.let { hash -> preferences[store.hashKey] = hash }
            ?: preferences.remove(store.hashKey)
        // A null version leaves any stored version as it is.
        version?.let { v -> preferences[store.versionKey] = v }
    }
}

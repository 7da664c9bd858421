/*
 * Stores a response in two steps. It first replaces the value in the response store, then writes
 * the timestamp, hash and version into preferences.
 */
package com.dormevan.oracle.impl

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.dormevan.oracle.models.OracleResponse

internal class StoreWriteAction(
    @JvmField val store: OracleResponseDataStoreImpl,
    @JvmField val response: OracleResponse,
    @JvmField val version: Int?,
) {
    suspend operator fun invoke(): Preferences {
        store.responseStore.updateData(transform = { r -> ResponseTransform(response).invoke(r) })
        // This edit starts only after updateData returns. Its result is the Preferences that this
        // action returns.
        return store.preferencesStore.edit { preferences -> PreferencesWriter(store, response, version).invoke(preferences) }
    }
}

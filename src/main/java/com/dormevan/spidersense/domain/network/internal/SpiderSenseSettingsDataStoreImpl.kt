package com.dormevan.spidersense.domain.network.internal

import androidx.datastore.core.DataStore
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings
import kotlinx.coroutines.flow.first

internal class SpiderSenseSettingsDataStoreImpl(
    private val dataStore: Lazy<DataStore<SpiderSenseServerSettings?>>
) {

    /**
     * Read the remote settings saved in the local data store.
     */
    suspend fun read(): SpiderSenseServerSettings? {
        // The store is first opened here, on first use; first() takes the current saved value and
        // stops collecting.
        return dataStore.value.data.first()
    }

    /**
     * Save settings in the local data store.
     *
     * @param settings the new [SpiderSenseServerSettings].
     */
    suspend fun update(settings: SpiderSenseServerSettings) {
        // Replaces the whole stored value, whatever is currently saved.
        dataStore.value.updateData { settings }
    }
}

/*
 * Builds a file-backed DataStore of SpiderSenseServerSettings. It uses a JSON serializer over the
 * shared SpiderSenseMoshi and a file from CreateDataStoreFileLambda.
 */
package com.dormevan.spidersense.domain.network.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.dormevan.serialization.json.JsonDataStoreSerializer
import com.dormevan.serialization.json.MoshiJsonSerializer
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings

internal class CreateSettingsDataStore(
    private val context: Context,
) : () -> DataStore<SpiderSenseServerSettings?> {
    /**
     * The adapter is wrapped in lazy, so it is built on first use and not here. The cast makes the
     * element type nullable, and the suppression covers the warning this raises.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): DataStore<SpiderSenseServerSettings?> {
        val moshi = SpiderSenseMoshi.moshi
        return DataStoreFactory.create(
            serializer = JsonDataStoreSerializer(
                MoshiJsonSerializer(
                    lazy(CreateDataStoreSerializer(moshi))
                )
            ),
            produceFile = CreateDataStoreFileLambda(context)
        ) as DataStore<SpiderSenseServerSettings?>
    }
}

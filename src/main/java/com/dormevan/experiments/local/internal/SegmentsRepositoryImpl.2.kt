/*
 * Reads segment assignments from a Preferences DataStore file and returns them as preference key
 * names mapped to Int values.
 */
package com.dormevan.experiments.local.internal

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first

internal class SegmentsRepositoryImpl(context: Context) : SegmentsRepository {
    private val dataStore = PreferenceDataStoreFactory.create(
        produceFile = { context.preferencesDataStoreFile(SEGMENTS_DATASTORE_NAME) }
    )

    /**
     * Only the first emitted snapshot is read, and every stored value must be an Int for the cast
     * to succeed.
     */
    override suspend fun getSegments(): Map<String, Int>? =
        dataStore.data.first()?.asMap()?.map { it.key.name to it.value as Int }?.toMap()
}

/*
 * Builds a file-backed DataStore of nullable SpiderSenseServerSettings that stores them as JSON.
 * It uses the file from CreateDataStoreFileLambda and gets its adapter through
 * CreateSerializerLambda. Every invoke creates a new DataStore instance.
 */
package com.dormevan.spidersense.domain.network.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.dormevan.serialization.json.DataStoreJsonSerializer
import com.dormevan.serialization.json.ReflectiveJsonSerializer
import com.dormevan.spidersense.domain.network.adapters.SettingsJsonAdapter
import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings
import com.google.android.exoplayer2.extractor.ts.g_2
import com.squareup.moshi.j0

internal class CreateDataStoreLambda(private val context: Context) :
  () -> DataStore<SpiderSenseServerSettings?> {
  // The JSON serializer resolves its adapter lazily from a builder that registers the settings adapter.
  override fun invoke(): DataStore<SpiderSenseServerSettings?> =
    DataStoreFactory.create(
        DataStoreJsonSerializer(
          ReflectiveJsonSerializer(lazy(CreateSerializerLambda(j0(g_2(2)
            .apply { try_(SettingsJsonAdapter) }))::invoke))),
        produceFile = CreateDataStoreFileLambda(context))
}

/*
 * Wraps the context's spiderSenseSettingsDataStore property in a no-argument function, for callers
 * that take a DataStore provider.
 */
package com.dormevan.spidersense.domain.network.internal

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

internal class GetDataStoreLambda(private val context: Context) :
  () -> DataStore<Preferences> {
  override fun invoke(): DataStore<Preferences> =
    context.spiderSenseSettingsDataStore
}

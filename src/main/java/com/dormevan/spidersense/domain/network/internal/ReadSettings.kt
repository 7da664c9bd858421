/*
 * Suspends until the legacy DataStore emits its first value, then returns that snapshot, which can
 * be null.
 */
package com.dormevan.spidersense.domain.network.internal

import com.dormevan.spidersense.domain.network.entities.sampling.SpiderSenseServerSettings
import kotlinx.coroutines.flow.first

suspend internal fun readSettings(impl: SpiderSenseSettingsDataStoreImpl): SpiderSenseServerSettings? =
  (impl.legacyDataStore.value).data.first()

/*
 * Suspends until the provider's internal settings flow emits once, then returns that result's
 * successOrNull value, unchecked-cast to T.
 */
package com.dormevan.experiments.remote.extensions

import com.dormevan.core.functional.successOrNull
import com.dormevan.experiments.remote.RemoteSettingsProvider
import com.dormevan.experiments.remote.internal.RemoteSettingsProviderImpl
import kotlinx.coroutines.flow.first

/**
 * The receiver must be a RemoteSettingsProviderImpl or the cast throws.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> RemoteSettingsProvider.firstSettings(): T? =
   (this as RemoteSettingsProviderImpl).settings.first().successOrNull() as T?

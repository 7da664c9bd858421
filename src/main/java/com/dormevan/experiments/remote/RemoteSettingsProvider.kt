package com.dormevan.experiments.remote

import kotlinx.coroutines.flow.Flow

/**
 * The app's own remote settings, read from the "settings" of the latest Oracle setup with the app's
 * serializer; null until a setup is stored or when the settings can't be read.
 */
interface RemoteSettingsProvider {
    val settingsFlow: Flow<Any?>
}

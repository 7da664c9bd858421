package com.dormevan.secretmenu.backendoverride.internal

/**
 * Suspends while collecting; each stored override replaces currentEndpoint.
 */
internal suspend fun BackendOverrideViewModel.collectOverrides() {
    datastore.overrideFlow.collect {
        currentEndpoint.value = it
    }
}

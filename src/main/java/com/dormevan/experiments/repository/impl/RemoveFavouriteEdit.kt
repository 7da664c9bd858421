package com.dormevan.experiments.repository.impl

import androidx.datastore.preferences.core.MutablePreferences

internal class RemoveFavouriteEdit: suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(p1: MutablePreferences) {
        // Removing when no favourite is stored leaves the preferences unchanged.
        p1.remove(favouriteKey)
    }
}

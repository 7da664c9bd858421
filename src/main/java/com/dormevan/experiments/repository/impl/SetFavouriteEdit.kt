package com.dormevan.experiments.repository.impl

import androidx.datastore.preferences.core.MutablePreferences

internal class SetFavouriteEdit(private val experimentId: String):
    suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(p1: MutablePreferences) {
        // Assignment replaces any existing favourite, so at most one is stored.
        p1[favouriteKey] = experimentId
    }
}

package com.dormevan.experiments.repository.impl

import androidx.datastore.preferences.core.MutablePreferences

/**
 * DataStore edit block that writes the captured experimentId under the favourite key and replaces
 * any earlier id, so at most one favourite is stored.
 */
internal class FavouriteExperimentRepositoryImplSetFavourite2(private val experimentId: String): suspend (MutablePreferences) -> Unit {
   public final override suspend operator fun invoke(it: MutablePreferences) {
      it[FavouriteExperimentRepositoryImpl.FAVOURITE_EXPERIMENT_KEY] = experimentId
   }
}

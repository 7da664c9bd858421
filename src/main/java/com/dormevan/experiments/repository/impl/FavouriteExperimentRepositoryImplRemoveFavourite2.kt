package com.dormevan.experiments.repository.impl

import androidx.datastore.preferences.core.MutablePreferences

/**
 * DataStore edit block that deletes the stored favourite experiment id; if the key is absent,
 * nothing changes.
 */
internal class FavouriteExperimentRepositoryImplRemoveFavourite2 : suspend (MutablePreferences) -> Unit {
   public final override suspend operator fun invoke(it: MutablePreferences) {
      it.remove(FavouriteExperimentRepositoryImpl.FAVOURITE_EXPERIMENT_KEY)
   }
}

/*
 * Builds a favourite-experiment repository backed by a preferences DataStore made from the given
 * context; every create call builds a new DataStore and a new repository.
 */
package com.dormevan.experiments.repository;

import android.content.Context;

import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import com.dormevan.experiments.repository.impl.FavouriteExperimentRepositoryImpl;

public final class FavouriteExperimentRepositoryFactory {
    
    public static FavouriteExperimentRepositoryImpl create(final Context context) {
        return new FavouriteExperimentRepositoryImpl(
                PreferenceDataStoreFactory.INSTANCE.create(new FavouriteExperimentRepositoryNewInstance1(context)));
    }
}

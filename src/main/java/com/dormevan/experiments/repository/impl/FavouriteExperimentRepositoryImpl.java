/*
 * Stores and clears the favourite experiment name in a preferences DataStore. Both write methods
 * pass a transform object to PreferencesKt.edit and follow the suspend-function convention: they
 * take a Continuation and return either the suspension marker or Unit.
 */
package com.dormevan.experiments.repository.impl;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.preferences.core.PreferencesKt;

import com.dormevan.experiments.repository.ExperimentsRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FavouriteExperimentRepositoryImpl implements ExperimentsRepository {
    
    public FavouriteExperimentRepositoryImpl(final DataStore dataStore) {
        super();
        this.dataStore = dataStore;
    }
    
    public final java.lang.Object removeFavourite(final Continuation continuation) {
        Object result = PreferencesKt.edit(this.dataStore,
                                          new FavouriteExperimentRepositoryImplRemoveFavourite2(), continuation);
        // When edit suspends, its marker is handed back so the caller suspends too; otherwise
        // edit's own return value is dropped and Unit is returned.
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ?
                result : Unit.INSTANCE;
    }
    
    public final java.lang.Object setFavourite(final java.lang.String experimentName,
                                               final Continuation continuation) {
        Object result = PreferencesKt.edit(this.dataStore,
                                          new FavouriteExperimentRepositoryImplSetFavourite2(experimentName), continuation);
        return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ?
                result : Unit.INSTANCE;
    }
    
    public final DataStore dataStore;
    
    /**
     * String preferences key named favourite_experiment, shared by every instance.
     */
    public static final Preferences.Key FAVOURITE_EXPERIMENT_KEY = PreferencesKeys.stringKey(
            "favourite_experiment");
}

package com.dormevan.secretmenu.domain;

import android.content.Context;

import androidx.datastore.preferences.core.PreferenceDataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import com.dormevan.secretmenu.FloatingButtonConfig;

public final class SecretMenuRepositoryFactory {
    /**
     * Each call builds a new preferences DataStore from the context and pairs it with the given
     * config.
     */
    public static SecretMenuFloatingButtonRepositoryImpl createRepository(Context context, FloatingButtonConfig config) {
        PreferenceDataStore dataStore = PreferenceDataStoreFactory.if_(new SecretMenuFloatingButtonRepository$Companion$newInstance$1(context));
        return new SecretMenuFloatingButtonRepositoryImpl(dataStore, config);
    }
}

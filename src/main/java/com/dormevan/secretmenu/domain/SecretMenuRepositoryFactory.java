/*
 * Builds a floating button repository backed by a Preferences DataStore kept in a named file in
 * the app's storage, and pairs that store with the given config.
 */
package com.dormevan.secretmenu.domain;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;
import java.util.Collections;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import com.dormevan.secretmenu.FloatingButtonConfig;

public final class SecretMenuRepositoryFactory {
    public static SecretMenuFloatingButtonRepositoryImpl createRepository(Context context, FloatingButtonConfig config) {
        // No corruption handler or migrations are given; the store's work runs on the IO
        // dispatcher under a SupervisorJob, so one failed child job does not cancel its siblings.
        DataStore<Preferences> dataStore = PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(),
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))),
                () -> PreferenceDataStoreFile.preferencesDataStoreFile(context, "secret-menu-floating-button"));
        return new SecretMenuFloatingButtonRepositoryImpl(dataStore, config);
    }
}

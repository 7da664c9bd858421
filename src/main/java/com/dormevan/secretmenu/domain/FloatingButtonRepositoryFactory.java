/*
 * Creates the floating button repository on top of a preferences DataStore. The store is built
 * from the context and given a file corruption handler.
 */
package com.dormevan.secretmenu.domain;

import android.content.Context;

import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import androidx.datastore.preferences.core.PreferenceDataStore;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import com.dormevan.secretmenu.SecretMenuDefaults;

public final class FloatingButtonRepositoryFactory {
    public static SecretMenuFloatingButtonRepositoryImpl create(Context context, SecretMenuDefaults secretMenuDefaults) {
        // If the file is corrupt, DataStore replaces its contents with the handler function's
        // result instead of failing reads. The second argument is built from the context.
        PreferenceDataStore store = PreferenceDataStoreFactory.if_(new ReplaceFileCorruptionHandler<>(SecretMenuFloatingButtonRepository$Companion$newInstance$1.INSTANCE),
                new SecretMenuFloatingButtonRepository$Companion$newInstance$2(context));
        return new SecretMenuFloatingButtonRepositoryImpl(store, secretMenuDefaults);
    }
}

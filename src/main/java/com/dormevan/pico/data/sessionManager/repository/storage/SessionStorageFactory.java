package com.dormevan.pico.data.sessionManager.repository.storage;

import android.content.Context;

import androidx.datastore.core.DataStoreFactory;

import com.dormevan.pico.data.sessionManager.repository.storage.internal.SessionStorageImpl;
import com.dormevan.pico.data.sessionManager.repository.storage.internal.serializer.SessionInfoSerializer;

/**
 * This class takes care of the creation of the session storage.
 */
public final class SessionStorageFactory {

    /**
     * Creates a new session storage.
     *
     * @param context A context needed to access the local storage.
     * @return A session storage backed by a DataStore of SessionInfo objects.
     */
    public static SessionStorageImpl create(Context context) {

        // Each call builds a new DataStore over the same file producer. DataStore allows only one
        // active instance per file in a process, so call this once and share the result.
        return  new SessionStorageImpl(
            DataStoreFactory.INSTANCE.create(
               SessionInfoSerializer.INSTANCE,
               new SessionInfoFileProvider(context)
            )
        );
    }
}

/*
 * Builds the crash storage by creating a DataStore that reads and writes a CrashInfo protobuf
 * through CrashInfoSerializer, with a CrashFileProvider built from the given context as its file
 * source, and wrapping it in CrashStorageImpl.
 */
package com.dormevan.pico.data.crashManager.repository.storage;

import android.content.Context;

import androidx.datastore.core.DataStoreFactory;

import com.dormevan.pico.data.crashManager.repository.storage.internal.CrashStorageImpl;
import com.dormevan.pico.data.crashManager.repository.storage.internal.serializer.CrashInfoSerializer;

public final class CrashStorageFactory {
    public static CrashStorageImpl create(Context context) {
        return new CrashStorageImpl(DataStoreFactory.INSTANCE.create(CrashInfoSerializer.INSTANCE, new CrashFileProvider(context)));
    }
}

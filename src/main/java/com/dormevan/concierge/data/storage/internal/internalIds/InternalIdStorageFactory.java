package com.dormevan.concierge.data.storage.internal.internalIds;

import android.content.Context;

import androidx.datastore.core.DataStoreFactory;

import com.dormevan.concierge.data.storage.internal.internalIds.datastore.DSInternalIdBackupPersistentStorage;
import com.dormevan.concierge.data.storage.internal.internalIds.datastore.DSInternalIdNonBackupPersistentStorage;
//GAP legacy id migration: import com.dormevan.concierge.data.storage.internal.internalIds.migration.InternalIdMigrations;
import com.dormevan.concierge.data.storage.internal.internalIds.serializers.InternalBackupIdsSerializer;
import com.dormevan.concierge.data.storage.internal.internalIds.serializers.InternalNonBackupIdsSerializer;

public final class InternalIdStorageFactory {
    /**
     * The backup and non-backup stores each pair their own serializer, migration list and file
     * source, so keep each pairing together when editing.
     */
    public static DSInternalIdBackupPersistentStorage createBackupStorage(Context context) {
        // DataStore runs the given migrations before the first read, so old data is converted
        // before any caller sees it.
//GAP legacy id migration: InternalIdMigrations.backupMigrations(context)
        return new DSInternalIdBackupPersistentStorage(DataStoreFactory.INSTANCE.create(InternalBackupIdsSerializer.INSTANCE, new BackupPersistentIdsFileProvider(context)));
    }

    public static DSInternalIdNonBackupPersistentStorage createNonBackupStorage(Context context) {
//GAP legacy id migration: InternalIdMigrations.nonBackupMigrations(context)
        return new DSInternalIdNonBackupPersistentStorage(DataStoreFactory.INSTANCE.create(InternalNonBackupIdsSerializer.INSTANCE, new NonBackupPersistentIdsFileProvider(context)));
    }
}

package com.dormevan.concierge.data.storage.internal.internalIds;

import android.content.Context;

import androidx.datastore.core.DataStoreFactory;

import com.dormevan.concierge.data.storage.internal.internalIds.datastore.DSInternalIdBackupPersistentStorage;
import com.dormevan.concierge.data.storage.internal.internalIds.datastore.InternalNonBackupIdStorage;
import com.dormevan.concierge.data.storage.internal.internalIds.migration.InternalIdMigrations;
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
        return new DSInternalIdBackupPersistentStorage(DataStoreFactory.if_(InternalBackupIdsSerializer.INSTANCE, InternalIdMigrations.backupMigrations(context), null, new InternalIdBackupPersistentStorage$Companion$create$1(context), 10));
    }

    public static InternalNonBackupIdStorage createNonBackupStorage(Context context) {
        return new InternalNonBackupIdStorage(DataStoreFactory.if_(InternalNonBackupIdsSerializer.INSTANCE, InternalIdMigrations.nonBackupMigrations(context), null, new InternalIdNonBackupPersistentStorage$Companion$create$1(context), 10));
    }
}

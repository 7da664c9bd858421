/*
 * Reads the backup persistent id record and turns its id field into a domain BackupPersistentId
 * tagged READ_FROM_FILE, or returns null when no usable id is stored.
 */
package com.dormevan.concierge.data.storage.internal.internalIds.datastore

import com.dormevan.android.core.extensions.readOrDefault
import com.dormevan.concierge.InternalBackupPersistentIds
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id

internal suspend fun getBackupPersistentId(storage: DSInternalIdBackupPersistentStorage): Id.Predefined.Internal.BackupPersistentId? {
    val store = storage.dataStore.readOrDefault(InternalBackupPersistentIds.getDefaultInstance())

    // Both checks count: an empty string, as written by ClearBackupPersistentIdLambda, is treated
    // as no id.
    return if (store.hasBackupPersistentId() && store.backupPersistentId.isNotEmpty()) {
        Id.Predefined.Internal.BackupPersistentId(
            store.backupPersistentId,
            CreationType.READ_FROM_FILE
        )
    } else {
        null
    }
}

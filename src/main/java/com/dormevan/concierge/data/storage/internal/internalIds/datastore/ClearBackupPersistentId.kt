/*
 * Reads the backup persistent id record and, only when its id field is set and non-empty, writes
 * it back blanked through ClearBackupPersistentIdLambda.
 */
package com.dormevan.concierge.data.storage.internal.internalIds.datastore

import com.dormevan.android.core.extensions.readOrDefault
import com.dormevan.android.core.extensions.updateWith
import com.dormevan.concierge.InternalBackupPersistentIds

internal suspend fun clearBackupPersistentId(storage: DSInternalIdBackupPersistentStorage) {
    val store = storage.dataStore.readOrDefault(InternalBackupPersistentIds.getDefaultInstance())

    // A record whose id is unset or already empty is left alone, so no update is issued.
    if (store.hasBackupPersistentId() && store.backupPersistentId.isNotEmpty()) {
        storage.dataStore.updateWith(ClearBackupPersistentIdLambda)
    }
}

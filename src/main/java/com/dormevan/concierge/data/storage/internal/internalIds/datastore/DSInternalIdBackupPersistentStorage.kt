/*
 * Keeps one backup-persistent internal id in a DataStore of InternalBackupPersistentIds. An empty
 * string stands for no id, so clearing writes it and reads turn it into null.
 */
package com.dormevan.concierge.data.storage.internal.internalIds.datastore

import androidx.datastore.core.DataStore
import com.dormevan.android.core.extensions.readOrDefault
import com.dormevan.android.core.extensions.update
import com.dormevan.concierge.InternalBackupPersistentIds
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id

class DSInternalIdBackupPersistentStorage(
    internal val dataStore: DataStore<InternalBackupPersistentIds>,
) {

    suspend fun storeId(id: Id.Predefined.Internal) {
        // Any other Internal id kind is dropped without a write.
        if (id is Id.Predefined.Internal.BackupPersistentId) {
            setBackupPersistentId(id)
        }
    }

    /**
     * The type argument is not consulted; every type gets the stored backup-persistent id, or
     * null.
     */
    suspend fun getId(type: Id.Predefined.Internal.Type): Id.Predefined.Internal? = getBackupPersistentId()

    // Only writes when a non-empty id is currently stored.
    suspend fun clearBackupPersistentId() {
        val ids = dataStore.readOrDefault(default = InternalBackupPersistentIds.getDefaultInstance())
        // Skipping the update when the field is unset or already empty avoids a needless DataStore
        // write.
        if (ids.hasBackupPersistentId() && ids.backupPersistentId.length > 0) {
            dataStore.update { it.setBackupPersistentId("") }
        }
    }

    suspend fun getBackupPersistentId(): Id.Predefined.Internal.BackupPersistentId? {
        val ids = dataStore.readOrDefault(default = InternalBackupPersistentIds.getDefaultInstance())
        // An unset field and an empty string both count as absent; a found value is tagged
        // READ_FROM_FILE.
        return if (ids.hasBackupPersistentId() && ids.backupPersistentId.length > 0) {
            Id.Predefined.Internal.BackupPersistentId(
                ids.backupPersistentId,
                CreationType.READ_FROM_FILE
            )
        } else {
            null
        }
    }

    suspend fun setBackupPersistentId(id: Id.Predefined.Internal.BackupPersistentId) {
        dataStore.update { it.setBackupPersistentId(id.value) }
    }
}

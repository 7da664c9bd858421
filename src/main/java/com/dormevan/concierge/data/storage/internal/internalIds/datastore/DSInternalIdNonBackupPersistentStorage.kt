package com.dormevan.concierge.data.storage.internal.internalIds.datastore

import androidx.datastore.core.DataStore
import com.dormevan.android.core.extensions.readProto
import com.dormevan.android.core.extensions.updateProto
import com.dormevan.concierge.InternalNonBackupPersistentIds
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id

/**
 * Stores the internal non-backup persistent id in a proto [DataStore].
 */
internal class DSInternalIdNonBackupPersistentStorage(
    private val dataStore: DataStore<InternalNonBackupPersistentIds>,
) {

    /**
     * Returns the stored id, or null when none is stored or it is empty.
     */
    internal suspend fun getNonBackupPersistentId() =
        dataStore
            .readProto(InternalNonBackupPersistentIds.getDefaultInstance())
            .let { nonBackupPersistentIds ->
                if (nonBackupPersistentIds.hasNonBackupPersistentId() && nonBackupPersistentIds.nonBackupPersistentId.isNotEmpty())
                    // An empty string counts as no id, because clearing stores "" instead of
                    // removing the field.
                    Id.Predefined.Internal.NonBackupPersistentId(
                        value = nonBackupPersistentIds.nonBackupPersistentId,
                        creationType = CreationType.READ_FROM_FILE,
                    )
                else null
            }

    internal suspend fun setNonBackupPersistentId(
        id: Id.Predefined.Internal.NonBackupPersistentId,
    ) {

        dataStore.updateProto {
            setId(id.value)
        }
    }

    /**
     * Resets the stored id to an empty string, only if a non-empty one is stored.
     */
    suspend fun clearNonBackupPersistentId() {
        val nonBackupPersistentIds = dataStore
            .readProto(InternalNonBackupPersistentIds.getDefaultInstance())

        // Skips the write when the id is absent or already empty.
        if (nonBackupPersistentIds.hasNonBackupPersistentId() && nonBackupPersistentIds.nonBackupPersistentId.isNotEmpty())
            dataStore.updateProto {
                // This is the builder's String setter from the lambda receiver, not this class's
                // method, which takes an Id.
                setId("")
            }
    }

    suspend fun storeId(id: Id.Predefined.Internal) {
        // Other internal id types are ignored without error.
        if (id is Id.Predefined.Internal.NonBackupPersistentId) {
            setNonBackupPersistentId(id)
        }
    }
}

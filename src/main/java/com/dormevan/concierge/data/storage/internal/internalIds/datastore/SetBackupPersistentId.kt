/*
 * Writes the given id's value into the record through SetBackupPersistentIdLambda, without first
 * reading or comparing the current value.
 */
package com.dormevan.concierge.data.storage.internal.internalIds.datastore

import com.dormevan.android.core.extensions.updateWith
import com.dormevan.concierge.domain.entities.Id

internal suspend fun setBackupPersistentId(
    storage: DSInternalIdBackupPersistentStorage,
    id: Id.Predefined.Internal.BackupPersistentId
) {
    storage.dataStore.updateWith(SetBackupPersistentIdLambda(id))
}

/*
 * Builder mutation that copies the captured id's value into the backup persistent id field; an
 * empty value would later read back as null.
 */
package com.dormevan.concierge.data.storage.internal.internalIds.datastore

import com.dormevan.concierge.InternalBackupPersistentIdsBuilder
import com.dormevan.concierge.domain.entities.Id

class SetBackupPersistentIdLambda(
    private val id: Id.Predefined.Internal.BackupPersistentId
) : Function1<InternalBackupPersistentIdsBuilder, Unit> {

    override fun invoke(it: InternalBackupPersistentIdsBuilder) {
        it.backupPersistentId = id.value
    }
}

/*
 * Builder mutation that sets the backup persistent id field to an empty string;
 * clearBackupPersistentId applies it through updateWith.
 */
package com.dormevan.concierge.data.storage.internal.internalIds.datastore

import com.dormevan.concierge.InternalBackupPersistentIdsBuilder

object ClearBackupPersistentIdLambda :
    Function1<InternalBackupPersistentIdsBuilder, Unit> {
    override fun invoke(it: InternalBackupPersistentIdsBuilder) {
        it.backupPersistentId = ""
    }
}

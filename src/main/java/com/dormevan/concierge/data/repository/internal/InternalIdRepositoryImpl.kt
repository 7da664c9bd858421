package com.dormevan.concierge.data.repository.internal

import com.dormevan.concierge.data.storage.internal.internalIds.datastore.DSInternalIdBackupPersistentStorage
import com.dormevan.concierge.data.storage.internal.internalIds.datastore.DSInternalIdNonBackupPersistentStorage
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.suspendEither

/**
 * Reads and writes the persistent internal ids in their stores: the backup persistent id in the
 * auto-backed-up file, the non-backup one in the no-backup file. The Android id is not stored.
 */
internal class InternalIdRepositoryImpl(
    private val backupStorage: DSInternalIdBackupPersistentStorage,
    private val nonBackupStorage: DSInternalIdNonBackupPersistentStorage,
) {
    suspend fun read(type: Id.Predefined.Internal.Type): Result<ConciergeError, Id.Predefined.Internal> =
        when (val result = suspendEither<Any> {
            when (type) {
                Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID -> backupStorage.getBackupPersistentId()
                Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID -> nonBackupStorage.getNonBackupPersistentId()
                Id.Predefined.Internal.Type.ANDROID_ID -> null
            } ?: Unit
        }) {
            is EitherSuccess -> (result.value as? Id.Predefined.Internal)?.let { EitherSuccess(it) }
                ?: error(ConciergeError.Domain.ID_REPOSITORY, IllegalStateException("No $type stored."))
            is EitherError -> error(ConciergeError.Domain.IO, result.error)
        }

    suspend fun write(id: Id.Predefined.Internal): Result<ConciergeError, Unit> =
        when (val result = suspendEither {
            backupStorage.storeId(id)
            nonBackupStorage.storeId(id)
        }) {
            is EitherSuccess -> result
            is EitherError -> error(ConciergeError.Domain.IO, result.error)
        }

    suspend fun clearUserIds(): Result<ConciergeError, Unit> =
        when (val result = suspendEither { backupStorage.clearBackupPersistentId() }) {
            is EitherSuccess -> result
            is EitherError -> error(ConciergeError.Domain.IO, result.error)
        }

    private fun error(domain: ConciergeError.Domain, throwable: Throwable) = EitherError(
        ConciergeError(ConciergeError.Severity.CRITICAL, ConciergeError.Category.INTERNAL_ID, domain, throwable.message, throwable)
    )
}

/*
 * Maps internal id types onto two DataStore-backed stores and wraps every call in safeRead or
 * safeWrite with critical internal-id severity. read picks a store by type and turns a missing
 * value into an error. write offers the id to both stores, and clearUserIds touches only the
 * backup store.
 */
package com.dormevan.concierge.data.repository.internal

import com.dormevan.concierge.data.storage.internal.internalIds.datastore.DSInternalIdBackupPersistentStorage
import com.dormevan.concierge.data.storage.internal.internalIds.datastore.DSInternalIdNonBackupPersistentStorage
import com.dormevan.concierge.data.storage.utils.safeRead
import com.dormevan.concierge.data.storage.utils.safeWrite
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result

/**
 * Reads and writes the persistent internal ids in their stores: the backup persistent id in the
 * auto-backed-up file, the non-backup one in the no-backup file. The Android id is not stored.
 */
internal class InternalIdRepositoryImpl(
    private val backupStorage: DSInternalIdBackupPersistentStorage,
    private val nonBackupStorage: DSInternalIdNonBackupPersistentStorage,
) {
    /**
     * A null from the block becomes an ID_REPOSITORY error, whether nothing is stored or the type
     * is ANDROID_ID; for ANDROID_ID the message reads "No ANDROID_ID stored.". An error from
     * safeRead passes through unchanged.
     */
    suspend fun read(type: Id.Predefined.Internal.Type): Result<ConciergeError, Id.Predefined.Internal> =
        when (val result = safeRead(ConciergeError.Severity.CRITICAL, ConciergeError.Category.INTERNAL_ID) {
            when (type) {
                Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID -> backupStorage.getBackupPersistentId()
                Id.Predefined.Internal.Type.NON_BACKUP_PERSISTENT_ID -> nonBackupStorage.getNonBackupPersistentId()
                Id.Predefined.Internal.Type.ANDROID_ID -> null
            }
        }) {
            is EitherSuccess -> result.value?.let { EitherSuccess(it) }
                ?: error(ConciergeError.Domain.ID_REPOSITORY, IllegalStateException("No $type stored."))
            is EitherError -> result
        }

    suspend fun write(id: Id.Predefined.Internal): Result<ConciergeError, Unit> =
        safeWrite(ConciergeError.Severity.CRITICAL, ConciergeError.Category.INTERNAL_ID) {
            // The two calls run in sequence: if the backup store throws, the non-backup store is
            // never called.
            backupStorage.storeId(id)
            nonBackupStorage.storeId(id)
        }

    suspend fun clearUserIds(): Result<ConciergeError, Unit> =
        safeWrite(ConciergeError.Severity.CRITICAL, ConciergeError.Category.INTERNAL_ID) {
            // The non-backup persistent id is left in place.
            backupStorage.clearBackupPersistentId()
        }

    /**
     * Uses the same critical severity and internal-id category as the wrappers, with the
     * throwable's message.
     */
    private fun error(domain: ConciergeError.Domain, throwable: Throwable) = EitherError(
        ConciergeError(ConciergeError.Severity.CRITICAL, ConciergeError.Category.INTERNAL_ID, domain, throwable.message, throwable)
    )
}

/*
 * Supplies internal ids. Types whose persistence is NOT_PERSISTED come straight from the provider.
 * Every other type goes through the repository while holding that type's mutex: a stored id is
 * returned if one exists, otherwise the provider makes a new one, which is written and then read
 * back. The generatedIds map and the per-type mutexes are shared by these calls, so the creation
 * type reported on later reads reflects what this instance generated. resetIds clears only the
 * backup persistent id, and warmup drives getAllIds through a repeatable task.
 */
package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.data.repository.internal.InternalIdRepositoryImpl
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.CreationType
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.entities.PersistenceType
import com.dormevan.concierge.domain.internal.PersistenceTypes
import com.dormevan.concierge.domain.managers.IdsManager
import com.dormevan.concierge.domain.providers.internal.InternalIdProviderImpl
import com.dormevan.core.coroutines.impl.RepeatableTaskImpl
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.successOrNull
import com.dormevan.core.functional.combine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

/**
 * The internal implementation of [IdsManager].
 */
@PublishedApi
internal class InternalIdManagerImpl(
    val provider: InternalIdProviderImpl,
    val repository: InternalIdRepositoryImpl
) : IdsManager {
    companion object {
        /**
         * One shared error value, returned when a write succeeds but the read-back that follows
         * finds nothing.
         */
        private val writeFailure = EitherError(
            ConciergeError(
                severity = ConciergeError.Severity.CRITICAL,
                category = ConciergeError.Category.INTERNAL_ID,
                domain = ConciergeError.Domain.ID_REPOSITORY,
                message = "Unable to read id from the storage just after having wrote it.",
                throwable = IllegalStateException("Unable to read id from the storage just after having wrote it.")
            )
        )
    }

    /**
     * Used as a concurrent set: a key is present once this instance has generated and stored that
     * type's id, and only resetIds removes a key, and only for BACKUP_PERSISTENT_ID.
     */
    val generatedIds = ConcurrentHashMap<Id.Predefined.Internal.Type, Unit>()
    /**
     * One mutex per type in internalTypes; getValue throws for any type missing from that list.
     */
    val mutexes: Map<Id.Predefined.Internal.Type, Mutex> =
        PersistenceTypes.internalTypes.associateWith { Mutex() }
    /**
     * The task's work is getAllIds, run in its own scope on Dispatchers.Default.
     */
    val warmupRepeatableTask = RepeatableTaskImpl({ getAllIds() }, CoroutineScope(Dispatchers.Default))

    /** The backup persistent id is the user's id: it is cleared, and the next read generates a new one. */
    override suspend fun resetIds(): Result<ConciergeError, Unit> =
        mutexes.getValue(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID).withLock {
            // This runs under the same mutex that getInternalId takes for this type, so no read or
            // generation for it can interleave with the flag removal and the clearing.
            generatedIds.remove(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID)
            repository.clearUserIds()
        }

    override suspend fun warmup() {
        warmupRepeatableTask.startOrWaitForResult()
    }

    override suspend fun getAllIds(): List<Id.Predefined.Internal> {
        return coroutineScope {
            // Each type is fetched in its own async child. Failed types are dropped by mapNotNull,
            // so the list can be shorter than internalTypes.
            PersistenceTypes.internalTypes.map {
                async { getInternalId(it) }
            }.awaitAll()
        }.mapNotNull { it.successOrNull() }
    }

    /**
     * Provides a [Result2] wrapping the required internal id.
     * The id is provided through the [provider] or through the [repository] if a previous id can be provided.
     *
     * @param type the internal id to provide as a [Id.Predefined.Internal.Type]
     * @return a [Result2] wrapping a [Id.Predefined.Internal].
     */
    override suspend fun getInternalId(type: Id.Predefined.Internal.Type): Result<ConciergeError, Id.Predefined.Internal> {
        return when (PersistenceTypes.toPersistenceType(type)) {
            // This path takes no lock and does not touch storage.
            PersistenceType.NOT_PERSISTED -> provider.provideId(type)

            else -> {
                // Reading and generating under one lock means two concurrent callers for a type
                // cannot both miss the stored id and write different ones.
                withLockIfPersisted(type) {
                    // A failed read is treated like a missing id and falls through to generating a
                    // new one.
                    repository.read(type).successOrNull()
                        ?.let {
                            // For example, the first call stores a new id and marks the type. A
                            // later call then reads that id back and reports JUST_GENERATED. An id
                            // stored before this instance existed reports READ_FROM_FILE.
                            val creationType =
                                if (generatedIds.containsKey(type))
                                    CreationType.JUST_GENERATED
                                else
                                    CreationType.READ_FROM_FILE

                            // Returns from the locked block only, skipping generation.
                            return@withLockIfPersisted withCreationType(it, creationType)
                        }

                    when (val newEntry = provider.provideId(type)) {
                        is EitherSuccess -> {
                            // A write error is passed on unchanged, and the type is not marked as
                            // generated.
                            when (val writeResult = repository.write(newEntry.value)) {
                                is EitherSuccess -> {
                                    // The new id only counts as stored if it can be read back.
                                    if (repository.read(type).successOrNull() != null) {
                                        // The type is marked only after the read-back confirms the
                                        // id is stored.
                                        generatedIds[type] = Unit
                                        // The value returned is the provider's entry, not the one
                                        // just read back.
                                        EitherSuccess(newEntry.value)
                                    } else {
                                        writeFailure
                                    }
                                }

                                is EitherError -> writeResult
                            }
                        }

                        is EitherError -> newEntry
                    }
                }
            }
        }
    }

    // Only types that are persisted are warmed up.
    suspend fun warmupRepeatableTask() = coroutineScope {
        // Only persisted types are fetched, in parallel, and their results are merged with
        // combine.
        PersistenceTypes.internalTypes
            .filter { PersistenceTypes.toPersistenceType(it) != PersistenceType.NOT_PERSISTED }
            .map { async { getInternalId(it) } }
            .awaitAll()
            .combine()
    }

    /**
     * Runs [action] holding the mutex of [type] when that id is persisted, without locking otherwise.
     */
    private suspend inline fun <T> withLockIfPersisted(
        type: Id.Predefined.Internal.Type,
        action: () -> T
    ): T {
        // Within getInternalId, NOT_PERSISTED types are handled before this is reached, so there
        // the lock is always taken.
        return if (PersistenceTypes.toPersistenceType(type) != PersistenceType.NOT_PERSISTED) {
            mutexes.getValue(type).withLock { action() }
        } else {
            action()
        }
    }
}

/**
 * Returns a copy of the id with the given creation type. Only the two persistent subtypes are
 * supported, and any other subtype yields a CRITICAL error naming its class.
 */
private fun withCreationType(
    internalId: Id.Predefined.Internal,
    creationType: CreationType
): Result<ConciergeError, Id.Predefined.Internal> {
    return when (internalId) {
        is Id.Predefined.Internal.BackupPersistentId -> EitherSuccess(
            internalId.copy(
                creationType = creationType
            )
        )

        is Id.Predefined.Internal.NonBackupPersistentId -> EitherSuccess(
            internalId.copy(
                creationType = creationType
            )
        )

        else -> {
            EitherError(
                ConciergeError(
                    severity = ConciergeError.Severity.CRITICAL,
                    category = ConciergeError.Category.INTERNAL_ID,
                    domain = ConciergeError.Domain.ID_REPOSITORY,
                    message = "Unknown internal id ${internalId::class.simpleName}",
                    throwable = IllegalArgumentException(
                        "Unknown internal id ${internalId::class.simpleName}"
                    )
                )
            )
        }
    }
}

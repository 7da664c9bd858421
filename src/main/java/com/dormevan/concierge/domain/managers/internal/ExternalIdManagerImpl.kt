package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.internal.PersistenceTypes
import com.dormevan.concierge.domain.managers.ExternalIdManager
import com.dormevan.concierge.domain.providers.ExternalIdProvider
import com.dormevan.concierge.domain.repository.ExternalIdRepository
import com.dormevan.core.coroutines.impl.RepeatableTaskImpl
import com.dormevan.core.coroutines.mapParallel
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.successOrNull
import com.dormevan.core.functional.valueOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class ExternalIdManagerImpl(
    internal val isNotUnder13: () -> Boolean,
    private val idProvider: ExternalIdProvider,
    private val repository: ExternalIdRepository,
    private val nowMillis: () -> Long,
) : ExternalIdManager {

    companion object {
        val unableToReadIdFailure = EitherError(
            ConciergeError(
                severity = ConciergeError.Severity.CRITICAL,
                category = ConciergeError.Category.EXTERNAL_ID,
                domain = ConciergeError.Domain.ID_REPOSITORY,
                message = "Unable to read id from the storage just after having wrote it.",
                throwable = IllegalStateException("Unable to read id from the storage just after having wrote it."),
            ),
        )
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * One mutex for each type of external id, so that refreshes of the
     * same type wait for each other.
     */
    private val mutexes = PersistenceTypes.externalTypes.associateWith { Mutex() }.toMap()

    /**
     * A [RepeatableTaskImpl] that fetches all external IDs in the background.
     */
    private val warmupRepeatableTask = RepeatableTaskImpl({ getAllIds() }, scope)

    override suspend fun warmup() {
        warmupRepeatableTask.startOrWaitForResult()
    }

    /** Forgets the stored external ids; they are computed again on next use. */
    override suspend fun resetIds(): Result<ConciergeError, Unit> = repository.clearIds()

    override suspend fun getExternalId(type: Id.Predefined.External.Type): Either<ConciergeError, Id.Predefined.External?> {
        // The ID is computed if this type can be computed for users under 13
        // or if the user is not under 13; otherwise null is returned.
        if (type.canComputeIfUnder13 || isNotUnder13()) {
            // We launch a background task to refresh the ID for the given type.
            scope.launch {
                // The caller gets the currently stored ID, which may be expired or absent, rather
                // than waiting for this refresh. A refreshed value only shows up on a later call,
                // and the refresh result is discarded.
                refreshIdIfNeeded(type)
            }
            // We read the currently stored ID.
            return repository.getId(type)
        } else {
            // This type of ID can't be computed, so we return null.
            return EitherSuccess(null)
        }
    }

    /**
     * Errors and null IDs are both dropped, and each allowed type also launches its own refresh.
     */
    override suspend fun getAllIds(): Set<Id.Predefined.External> = PersistenceTypes.externalTypes
        .mapParallel { type -> getExternalId(type) }
        .mapNotNull { result -> result.valueOrNull() }
        .filterIsInstance<Id.Predefined.External>()
        .toSet()

    /**
     * A second refresh of the same type waits on the lock, then finds the freshly stored ID and
     * returns early. getValue throws if the type is not in externalTypes.
     */
    internal suspend fun refreshIdIfNeeded(type: Id.Predefined.External.Type): Either<ConciergeError, Unit> =
        mutexes.getValue(type).withLock {
            // A read error counts the same as a missing ID, so it forces a rebuild.
            val id = repository.getId(type).valueOrNull()
            // If the ID already exists and it is still valid we return a success.
            if (id != null && nowMillis() <= id.expirationTimestamp) {
                // The expiry check is inclusive: with expirationTimestamp 1000, an ID is still
                // reused at nowMillis() 1000 and refreshed from 1001.
                return@withLock EitherSuccess(Unit)
            }

            // Either the id does not exist or it is expired, in any case we will refresh it.
            when (val built = idProvider.getExternalId(type)) {
                is EitherError -> built
                is EitherSuccess -> {
                    val builtId = built.value
                    // The stored ID is read back and compared with the built one; any difference
                    // becomes unableToReadIdFailure.
                    when (val stored = repository.setId(builtId)) {
                        is EitherError -> stored
                        is EitherSuccess -> when (val read = repository.getId(type)) {
                            is EitherError -> read
                            is EitherSuccess ->
                                if (read.value == builtId) {
                                    EitherSuccess(Unit)
                                } else {
                                    unableToReadIdFailure
                                }
                        }
                    }
                }
            }
        }
}

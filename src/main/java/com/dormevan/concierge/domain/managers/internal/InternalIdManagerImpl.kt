package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.entities.PersistenceType
import com.dormevan.concierge.domain.internal.PersistenceTypes
import com.dormevan.core.functional.combine
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class InternalIdManagerImpl {
    /**
     * One lookup per internal type runs concurrently; results keep the order of internalTypes, and
     * a failure in one cancels the rest and is rethrown.
     */
    suspend fun getAllIds(): List<Id.Predefined.Internal> = coroutineScope {
        PersistenceTypes.internalTypes.map { internalIdType ->
            async { getInternalId(internalIdType) }
        }.awaitAll()
    }

    // Only types that are persisted are warmed up.
    suspend fun warmupRepeatableTask() = coroutineScope {
        PersistenceTypes.internalTypes
            .filter { PersistenceTypes.toPersistenceType(it) != PersistenceType.NOT_PERSISTED }
            .map { async { getInternalId(it) } }
            .awaitAll()
            .combine()
    }
}

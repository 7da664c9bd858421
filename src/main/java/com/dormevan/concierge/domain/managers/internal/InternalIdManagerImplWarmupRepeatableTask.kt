package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.PersistenceType
import com.dormevan.concierge.domain.internal.ExternalIdTypeRegistry
import com.dormevan.core.functional.sequence
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Fetches in parallel every internal id whose type is persisted and combines the outcomes into one result.
 */
internal suspend fun warmupRepeatableTask(internalIdManager: InternalIdManagerImpl) = coroutineScope {
        // NOT_PERSISTED types are dropped before launching, so the warmup never fetches them; each
        // remaining type gets its own async job.
        val types = ExternalIdTypeRegistry.types
            .filter { ExternalIdTypeRegistry.persistenceType(it) != PersistenceType.NOT_PERSISTED }
            .map { async { warmupRepeatableTaskItem(
                type = it,
                internalIdManager = internalIdManager
            ) } }
            .awaitAll()
        // Outcomes keep registry order when combined.
        types.sequence()
    }

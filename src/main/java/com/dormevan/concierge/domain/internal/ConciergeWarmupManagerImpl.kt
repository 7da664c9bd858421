/*
 * Prepares the internal and external id managers by warming them up concurrently and retrying
 * after any exception, with a wait that grows on each attempt. Once a warmup succeeds, it requests
 * the external id of every predefined external type concurrently.
 */
package com.dormevan.concierge.domain.internal

import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.managers.ExternalIdManager
import com.dormevan.concierge.domain.managers.IdsManager
import com.dormevan.core.coroutines.executeInParallel
import com.dormevan.core.coroutines.mapParallel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal class ConciergeWarmupManagerImpl(
    private val idsManager: IdsManager,
    private val externalIdManager: ExternalIdManager
) : ConciergeWarmupManager {

    override suspend fun warmUp() {
        // coroutineScope makes warmUp suspend until every coroutine started inside the loop has
        // finished.
        coroutineScope { tryWarmupLoop() }
    }

    private suspend fun warmupIdManagers() =
        executeInParallel(idsManager::warmup, externalIdManager::warmup)

    // Retries the warmup of the id managers with a growing delay until it succeeds.
    private suspend fun repeatWarmupUntilSuccess(attempt: Int) {
        try {
            warmupIdManagers()
        } catch (e: Exception) {
            // The wait grows linearly. Attempt 0 waits 5 seconds, attempt 1 waits 10, and attempt
            // 2 waits 15.
            delay(5_000L * (attempt + 1))
            // There is no retry limit, so this keeps recursing until a warmup completes without
            // throwing.
            repeatWarmupUntilSuccess(attempt + 1)
        }
    }

    private suspend fun tryWarmupLoop() {
        repeatWarmupUntilSuccess(0)
        // Retrieves all the external ids in parallel.
        Id.Predefined.External.Type.values().toList().mapParallel { type ->
            type.name to externalIdManager.getExternalId(type)
        }
    }
}

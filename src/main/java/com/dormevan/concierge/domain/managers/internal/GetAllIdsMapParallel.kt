package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class GetAllIdsMapParallel(
    private val items: Iterable<Id.Predefined.External.Type>,
    private val manager: ExternalIdManagerImpl
) {
    suspend fun run(scope: CoroutineScope) =
        items.map { type ->
            scope.async { GetAllIdsMapParallelItem(manager, type).run() }
        }.awaitAll()
}

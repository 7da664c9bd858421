package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.internal.ExternalIdTypeRegistry
import com.dormevan.core.functional.combineResults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.warmupAllTypes(
    manager: ExternalIdManagerImpl
): com.dormevan.core.functional.Result<Unit> {
    val results = ExternalIdTypeRegistry.types
        .map { type -> async { manager.warmupTypeTask(type) } }
        .awaitAll()

    return combineResults(results)
}

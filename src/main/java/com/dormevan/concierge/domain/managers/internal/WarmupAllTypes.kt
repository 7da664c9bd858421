/*
 * Warms up every external type at once by running warmupTypeTask for each entry of
 * PersistenceTypes.externalTypes in its own async child.
 */
package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.internal.PersistenceTypes
import com.dormevan.core.functional.combine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.warmupAllTypes(
    manager: ExternalIdManagerImpl
): com.dormevan.core.functional.Result<com.dormevan.concierge.domain.entities.ConciergeError, Unit> {
    val results = PersistenceTypes.externalTypes
        .map { type -> async { manager.warmupTypeTask(type) } }
        .awaitAll()

    // The per-type Results stay in list order, and combine merges them into one Result.
    return results.combine()
}

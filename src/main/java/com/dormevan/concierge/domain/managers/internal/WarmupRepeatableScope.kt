package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.internal.PersistenceTypes
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.combine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class WarmupRepeatableScope(
    private val manager: ExternalIdManagerImpl
) {
    suspend fun run(scope: CoroutineScope): Result<ConciergeError, Unit> = PersistenceTypes.externalTypes.map { type ->
        scope.async { WarmupAwaitBlock(manager, type).run() }
    }.awaitAll().combine()
}

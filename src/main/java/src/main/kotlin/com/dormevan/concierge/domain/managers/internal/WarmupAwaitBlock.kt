package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.core.functional.Result2

internal class WarmupAwaitBlock(
    private val manager: ExternalIdManagerImpl,
    private val type: Id.Predefined.External.Type
) {
    // Types that may not be computed for users under 13 are skipped while the manager's check fails.
    suspend fun run(): Result2<Unit> = when {
        !type.canComputeIfUnder13 && !manager.clock() -> EitherSuccess(Unit)
        else -> manager.refreshIdIfNeeded(type)
    }
}

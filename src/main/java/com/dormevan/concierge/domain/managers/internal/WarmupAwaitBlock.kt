package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.core.functional.Result

internal class WarmupAwaitBlock(
    private val manager: ExternalIdManagerImpl,
    private val type: Id.Predefined.External.Type
) {
    // Types that may not be computed for users under 13 are skipped while the manager's check fails.
    suspend fun run(): Result<ConciergeError, Unit> = when {
        !type.canComputeIfUnder13 && !manager.isNotUnder13() -> EitherSuccess(Unit)
        else -> manager.refreshIdIfNeeded(type)
    }
}

package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id

// Types that can't be computed for users under 13 are skipped unless the user is over 13.
internal suspend fun ExternalIdManagerImpl.warmupTypeTask(
    type: Id.Predefined.External.Type
): com.dormevan.core.functional.Result<com.dormevan.concierge.domain.entities.ConciergeError, Unit> {
    return when (type.canComputeIfUnder13) {
        true -> refreshIdIfNeeded(type)
        false -> if (isNotUnder13()) {
            refreshIdIfNeeded(type)
        } else {
            com.dormevan.core.functional.Success(Unit)
        }
    }
}

package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id

internal class GetAllIdsMapParallelItem(
    private val manager: ExternalIdManagerImpl,
    private val type: Id.Predefined.External.Type
) {
    suspend fun run() = manager.getExternalId(type)
}

package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id

internal class GetExternalIdBlock(
    private val manager: ExternalIdManagerImpl,
    private val type: Id.Predefined.External.Type
) {
    suspend fun run() {
        manager.refreshIdIfNeeded(type)
    }
}

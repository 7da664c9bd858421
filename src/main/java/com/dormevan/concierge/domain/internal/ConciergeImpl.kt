package com.dormevan.concierge.domain.internal

import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.managers.ExternalIdManager
import com.dormevan.concierge.domain.managers.IdsManager

/**
 * warmUp comes from a ConciergeWarmupManagerImpl that shares these same two managers.
 */
internal class ConciergeImpl(
    private val idsManager: IdsManager,
    private val externalIdManager: ExternalIdManager
) : Concierge, ConciergeWarmupManager by ConciergeWarmupManagerImpl(idsManager, externalIdManager) {

    override suspend fun getCustomId(label: String) = idsManager.getCustomId(label)

    override suspend fun getInternalId(type: RegularId) = idsManager.getInternalId(type)

    override suspend fun getExternalId(type: Id.Predefined.External.Type) = externalIdManager.getExternalId(type)

    override suspend fun getAllIds(): Set<Id> =
        setOfNotNull(idsManager.getInternalId(RegularId.Device), idsManager.getInternalId(RegularId.User)) + idsManager.getAllCustomIds()

    override suspend fun resetUserIds() {
        runInParallel(idsManager::resetUserIds, externalIdManager::resetExternalIds)
    }
}

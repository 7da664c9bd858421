package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches a single internal id as one of the parallel jobs of getAllIds.
 */
internal suspend fun CoroutineScope.getAllIdsItem(
	type: Id.Predefined.Internal.Type,
	internalIdManager: InternalIdManagerImpl
) = internalIdManager.getInternalId(type)

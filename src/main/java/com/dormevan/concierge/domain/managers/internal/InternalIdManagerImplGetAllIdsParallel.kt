package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the internal id of every given type in parallel, keeping the order of [types].
 */
internal suspend fun getAllIdsParallel(
	types: Iterable<Id.Predefined.Internal.Type>,
	internalIdManager: InternalIdManagerImpl
) = coroutineScope {
	// Every fetch starts before any await; awaitAll keeps input order, and one failure cancels the
	// rest.
	types
		.map { type ->
			async { getAllIdsItem(type, internalIdManager) }
		}
		.awaitAll()
}

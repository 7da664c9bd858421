/*
 * Runs several external Id lookups at once, one async child per type in the caller's scope.
 */
package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * awaitAll returns the results in input order, and an exception thrown by any child propagates out
 * of it.
 */
internal suspend fun CoroutineScope.getAllIdsParallel(
    items: Iterable<Id.Predefined.External.Type>,
    manager: ExternalIdManagerImpl,
): List<com.dormevan.core.functional.Result<com.dormevan.concierge.domain.entities.ConciergeError, Id?>> = items
    .map { item -> async { getAllIdsItem(item, manager) } }
    .awaitAll()

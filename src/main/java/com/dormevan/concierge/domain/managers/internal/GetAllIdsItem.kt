/*
 * Looks up the external Id of one type through the manager, giving a Result whose success value
 * may be null.
 */
package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.getAllIdsItem(
    item: Id.Predefined.External.Type,
    manager: ExternalIdManagerImpl,
): com.dormevan.core.functional.Result<com.dormevan.concierge.domain.entities.ConciergeError, Id?> {
    return manager.getExternalId(item)
}

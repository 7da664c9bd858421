/*
 * Starts a conditional refresh of one external Id type and discards the returned Result.
 */
package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.Id

internal suspend fun ExternalIdManagerImpl.refreshIdOnce(type: Id.Predefined.External.Type) {
    refreshIdIfNeeded(type)
}

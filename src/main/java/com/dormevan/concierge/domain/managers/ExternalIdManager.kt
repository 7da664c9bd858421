package com.dormevan.concierge.domain.managers

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.Result

/**
 * Hands out the external ids (AAID, app set id), refreshing an expired or missing one in the
 * background.
 */
internal interface ExternalIdManager {
    suspend fun getExternalId(type: Id.Predefined.External.Type): Result<ConciergeError, Id.Predefined.External?>

    suspend fun getAllIds(): Set<Id.Predefined.External>

    suspend fun resetIds(): Result<ConciergeError, Unit>

    /** Computes every allowed id once, ahead of its first use. */
    suspend fun warmup()
}

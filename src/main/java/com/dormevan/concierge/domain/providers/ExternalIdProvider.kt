package com.dormevan.concierge.domain.providers

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.Result

/**
 * Computes a fresh external id of the given type from the platform.
 */
internal interface ExternalIdProvider {
    suspend fun getExternalId(type: Id.Predefined.External.Type): Result<ConciergeError, Id.Predefined.External>
}

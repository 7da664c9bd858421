/*
 * Contract for the stored external ids: get one by type, set one, or clear them all at once, each
 * reporting failure as a ConciergeError.
 */
package com.dormevan.concierge.domain.repository

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.Result

/**
 * The stored external ids.
 */
internal interface ExternalIdRepository {
    suspend fun getId(type: Id.Predefined.External.Type): Result<ConciergeError, Id.Predefined.External?>

    suspend fun setId(id: Id.Predefined.External): Result<ConciergeError, Unit>

    suspend fun clearIds(): Result<ConciergeError, Unit>
}

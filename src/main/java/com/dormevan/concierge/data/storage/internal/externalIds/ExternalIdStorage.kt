package com.dormevan.concierge.data.storage.internal.externalIds

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.Result

/**
 * Contract type for external id storage: read, write and clear the stored id of each external
 * type.
 */
internal interface ExternalIdStorage {
    suspend fun getId(type: Id.Predefined.External.Type): Result<ConciergeError, Id.Predefined.External?>

    suspend fun setId(id: Id.Predefined.External): Result<ConciergeError, Unit>

    suspend fun clearId(type: Id.Predefined.External.Type): Result<ConciergeError, Unit>
}

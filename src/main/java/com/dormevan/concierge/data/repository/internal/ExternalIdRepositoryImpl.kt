/*
 * Repository for external IDs that hands single-type reads and writes straight to the storage,
 * while clearing walks every type listed in PersistenceTypes.externalTypes.
 */
package com.dormevan.concierge.data.repository.internal

import com.dormevan.concierge.data.storage.internal.externalIds.ExternalIdStorage
import com.dormevan.concierge.domain.internal.PersistenceTypes
import com.dormevan.concierge.domain.repository.ExternalIdRepository
import com.dormevan.core.functional.combine
import com.dormevan.core.functional.Result
import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id

internal class ExternalIdRepositoryImpl(
    private val storage: ExternalIdStorage
) : ExternalIdRepository {

    /**
     * Each external type is cleared on its own, and combine merges the per-type results into one
     * Result.
     */
    override suspend fun clearIds(): Result<ConciergeError, Unit> =
            PersistenceTypes.externalTypes.map {
                storage.clearId(it)
            }.combine()

    override suspend fun getId(type: Id.Predefined.External.Type) = storage.getId(type)

    override suspend fun setId(id: Id.Predefined.External) = storage.setId(id)
}

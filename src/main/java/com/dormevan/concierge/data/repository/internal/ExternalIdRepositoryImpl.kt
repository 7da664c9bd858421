package com.dormevan.concierge.data.repository.internal

import com.dormevan.concierge.data.storage.internal.externalIds.ExternalIdStorage
import com.dormevan.concierge.domain.internal.PersistenceTypes
import com.dormevan.concierge.domain.repository.ExternalIdRepository
import com.dormevan.core.functional.combine

internal class ExternalIdRepositoryImpl(
    private val storage: ExternalIdStorage
) : ExternalIdRepository {

    /**
     * Clears the ids for every external type one after another, then combines the per-type results
     * into one.
     */
    override suspend fun clearIds() =
        combine(
            PersistenceTypes.externalTypes.map {
                storage.clearId(it)
            },
        )
}

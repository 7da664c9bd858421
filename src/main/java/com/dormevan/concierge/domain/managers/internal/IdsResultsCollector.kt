package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.providers.fetchId
import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Result2
import com.dormevan.core.functional.Success
import com.dormevan.core.functional.getOrNull

/**
 * This class collects [Id.CustomId]s from a list of [ExternalIdProvider]s.
 */
internal class IdsResultsCollector(private val outer: CustomIdManagerImpl) {

    /**
     * Collects the list of all [Id.CustomId]s obtained by `ExternalIdProvider`s.
     *
     * The result is a [Pair] where:
     * - The first item is a list of all the [Id.CustomId] obtained by the providers.
     * - The second item is a list of all the [ConciergeError]s encountered during the process.
     */
    suspend fun getIdsResults(): Pair<List<Id.CustomId>, List<ConciergeError>> {
        // Copy the providers under the lock, then fetch outside it. A suspending call cannot run
        // inside synchronized, and toSet drops duplicate providers.
        val idProvidersSnapshot = synchronized(outer.lock) {
            outer.ids.toSet()
        }

        // fetch the ids of each ExternalIdProvider in turn
        val fetchResults: List<Result2<ConciergeError, Id.CustomId>> = idProvidersSnapshot.map { provider ->
            when (val result = provider.fetchId()) {
                is Failure -> {
                    // A failing provider adds one WARNING error and no ids, and the remaining
                    // providers are still fetched.
                    val exception: Exception = result.error
                    // report error
                    listOf(
                        Failure(
                            ConciergeError(
                                ConciergeError.Severity.WARNING,
                                ConciergeError.Category.CUSTOM_ID,
                                ConciergeError.Domain.INCONSISTENT_STATE,
                                exception.message,
                                exception
                            )
                        )
                    )
                }
                is Success -> result.value.map { Success(it) }
            }
        }.flatten()

        // Keep successes only, because failures are collected separately below.
        val extractedIds = fetchResults.mapNotNull { result ->
            result.getOrNull()
        }

        // keep a single ID per name, the last one fetched
        val uniqueExtractedIds = extractedIds.associateBy(Id.CustomId::name).values.toList()

        // Errors keep provider order, and the result may hold both ids and errors.
        val fetchErrors = fetchResults
            .mapNotNull { result -> (result as? Failure)?.error }

        // With no providers, both lists are empty.
        return Pair(uniqueExtractedIds, fetchErrors)
    }
}

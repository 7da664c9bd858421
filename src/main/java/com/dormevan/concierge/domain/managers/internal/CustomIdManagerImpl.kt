package com.dormevan.concierge.domain.managers.internal

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.Result
import com.dormevan.concierge.domain.managers.CustomIdManager
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CustomIdManagerImpl : CustomIdManager {

    internal val lock = Object()
    /**
     * Only read under lock.
     */
    internal val customIds: ArrayList<Id.CustomId> = ArrayList()

    override suspend fun getAllIds(): List<Id.CustomId> = getIdsResults().first.toList()

    // Returns the last id with the given name, null if none, or the first error if the lookup failed.
    override suspend fun getId(name: String): Result<ConciergeError, Id.CustomId?> = getIdsResults().let { (results, errors) ->
        val foundCustomId = results.findLast { it.name == name }

        when {
            // A match wins even if errors were also collected.
            foundCustomId != null -> EitherSuccess(foundCustomId)
            errors.isEmpty() -> EitherSuccess(null)
            else -> EitherError(errors.first().let { ConciergeError(ConciergeError.Severity.CRITICAL, ConciergeError.Category.CUSTOM_ID, ConciergeError.Domain.UNKNOWN, it.message, it) })
        }
    }

    // Collects the known custom ids together with the errors met while collecting them.
    private suspend inline fun getIdsResults(): Pair<List<Id.CustomId>, List<Throwable>> =
        withContext(Dispatchers.Default) {
            // Copies under the lock so callers get a snapshot; this path produces no errors, so
            // the error list is always empty.
            synchronized(lock) { customIds.toList() } to emptyList<Throwable>()
        }
}

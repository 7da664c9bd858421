package com.dormevan.concierge.domain.managers

import com.dormevan.concierge.domain.entities.ConciergeError
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.Result

/**
 * Hands out the internal ids (Android id, backup and non-backup persistent ids), creating and
 * storing a persistent id on first use.
 */
internal interface IdsManager {
    suspend fun getAllIds(): List<Id.Predefined.Internal>

    suspend fun getInternalId(type: Id.Predefined.Internal.Type): Result<ConciergeError, Id.Predefined.Internal>

    /** Forgets the user's ids, so that new ones are generated on next use. */
    suspend fun resetIds(): Result<ConciergeError, Unit>

    /** Computes every id once, ahead of its first use. */
    suspend fun warmup()
}

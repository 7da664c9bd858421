package com.dormevan.experiments.local.internal

import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.concierge.domain.internal.ConciergeImpl
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess

/**
 * Uses the Concierge ANDROID_ID as the user ID.
 */
internal class HashSegmenter(private val concierge: Concierge) :
    InternalExperimentsManager {
    /**
     * Set only after a successful lookup, so a failed lookup leaves it null and the next call asks
     * Concierge again.
     */
    private var cachedUserId: String? = null

    override suspend fun getSegmentId(): Int {
        val userId = getUserId()
        // No segment can be computed from the user ID.
        throw NullPointerException()
    }

    suspend fun getUserId(): String {
        cachedUserId?.let { return it }

        // The cast requires the given Concierge to be a ConciergeImpl; any other implementation
        // throws ClassCastException here.
        return when (val result = (concierge as ConciergeImpl).getInternalId(Id.Predefined.Internal.Type.ANDROID_ID)) {
            is EitherSuccess -> {
                val value = (result.value as Id.Predefined.Internal).value
                cachedUserId = value
                value
            }

            is EitherError -> {
                val error = result.error
                ""
            }
        }
    }
}

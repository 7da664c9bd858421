/*
 * Maps this device to one of SEGMENTS_COUNT segments by hashing an ID fetched from concierge.
 * getSegmentId asks getUserId, which returns the cached ID or queries concierge; only a successful
 * result is cached, so after an error the next call queries again.
 */
package com.dormevan.experiments.local.internal

import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess

/**
 * Uses the Concierge ANDROID_ID as the user ID.
 */
internal class HashSegmenter(private val concierge: Concierge) :
    InternalExperimentsManager {
    private var cachedUserId: String? = null

    /**
     * floorMod keeps the result within 0 until 100 even for a negative hash; for example, a
     * hashCode of -7 gives 93.
     */
    override suspend fun getSegmentId(): Int {
        val userId = getUserId()
        // The same user ID always falls into the same segment.
        return Math.floorMod(userId.hashCode(), SEGMENTS_COUNT)
    }

    suspend fun getUserId(): String {
        cachedUserId?.let { return it }

        return when (val result = concierge.getInternalId(Id.Predefined.Internal.Type.ANDROID_ID)) {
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

    companion object {
        /**
         * Segments are numbered 0 until SEGMENTS_COUNT.
         */
        const val SEGMENTS_COUNT = 100
    }
}

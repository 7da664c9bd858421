package com.dormevan.concierge.domain.internal

/**
 * Computes the ids ahead of their first use.
 */
internal interface ConciergeWarmupManager {
    suspend fun warmUp()
}

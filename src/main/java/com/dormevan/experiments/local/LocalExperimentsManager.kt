package com.dormevan.experiments.local

import kotlinx.coroutines.flow.Flow

/**
 * Local A/B segmentation: one persisted segment per registered experiment.
 */
interface LocalExperimentsManager : ExperimentsManager {
    /**
     * The segment of each registered experiment, once they are loaded.
     */
    suspend fun getSegments(): Map<String, Int>

    /**
     * The segments of the registered experiments each time they are published (the latest one first).
     */
    fun getChanges(): Flow<Map<String, Int>>
}

package com.dormevan.experiments.local

/**
 * Local A/B segmentation: one persisted segment per registered experiment.
 */
interface LocalExperimentsManager : ExperimentsManager {
    /**
     * The segment of each registered experiment, once they are loaded.
     */
    suspend fun getSegments(): Map<String, Int>
}

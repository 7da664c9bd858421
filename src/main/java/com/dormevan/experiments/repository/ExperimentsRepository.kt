package com.dormevan.experiments.repository

/**
 * The secret menu's favourite experiment: one experiment name, listed first on the experiments screen.
 */
interface ExperimentsRepository {
    /** Keeps [experimentName] as the favourite, replacing any earlier one. */
    suspend fun setFavourite(experimentName: String)

    /** Clears the favourite. */
    suspend fun removeFavourite()
}

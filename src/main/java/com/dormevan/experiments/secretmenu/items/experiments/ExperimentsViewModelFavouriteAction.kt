/*
 * Flips the stored favourite for one experiment using the UI state captured at construction.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import kotlinx.coroutines.CoroutineScope

/**
 * Toggles favourite state for an experiment.
 */
internal class ExperimentsViewModelFavouriteAction(
    private val change: ExperimentUiState,
    private val viewModel: ExperimentsViewModel,
) {
    /**
     * Toggling storage favourite id.
     */
    suspend operator fun invoke(isolatedScope: CoroutineScope) {
        // This uses the snapshot flag. An already-favourite item clears the favourite, and any
        // other item's name replaces it.
        if (change.isFavourite) {
            viewModel.experimentsRepository.removeFavourite()
        } else {
            viewModel.experimentsRepository.setFavourite(change.name)
        }
    }
}

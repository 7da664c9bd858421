/*
 * Flips the favourite status of one experiment row: a favourite row clears the stored favourite,
 * and any other row stores its own name as favourite.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import com.dormevan.experiments.repository.impl.FavouriteExperimentRepositoryImpl

internal class ExperimentsViewModelFavouriteToggle(
    private val item: ExperimentUIState,
    private val viewModel: ExperimentsViewModel,
) {
    suspend fun run() {
        // The view model's repository must be a FavouriteExperimentRepositoryImpl, or the cast
        // throws.
        if (item.isFavourite) {
            (viewModel.experimentsRepository as FavouriteExperimentRepositoryImpl).removeFavourite()
        } else {
            (viewModel.experimentsRepository as FavouriteExperimentRepositoryImpl).setFavourite(item.name)
        }
    }
}

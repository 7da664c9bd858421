/*
 * Lets non-suspending UI code call the view model's suspending onChangeFavouriteExperiment by
 * launching it in viewModelScope, which cancels the work when the view model is cleared.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class FavouriteExperimentAction(
    private val viewModel: ExperimentsViewModel,
) {
    operator fun invoke(experiment: ExperimentListItem) {
        viewModel.viewModelScope.launch {
            viewModel.onChangeFavouriteExperiment(experiment)
        }
    }
}

package com.dormevan.experiments.secretmenu.items.experiments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Fetches the experiments on view model initialization.
 *
 * For each value of the observed flag, the matching experiments list is
 * fetched and stored in its state, unless it was already loaded.
 */
internal class ExperimentsViewModelInitAction(
    private val viewModel: ExperimentsViewModel,
) {
    /**
     * Triggers fetch of the experiments lists.
     */
    suspend operator fun invoke(isolatedScope: CoroutineScope) {
        // collectLatest cancels a fetch still running when the flag changes, so only the block for
        // the newest value finishes.
        viewModel.isLoading.collectLatest { isLoading ->
            if (isLoading) {
                // Each list is fetched once; a non-null state means it is already loaded and is
                // kept.
                if (viewModel.selectedVariant.value != null) return@collectLatest
                viewModel.selectedVariant.value =
                    viewModel.experiments.fetch(true)
            } else {
                if (viewModel.selectedExperiment.value != null) return@collectLatest
                viewModel.selectedExperiment.value =
                    viewModel.experiments.fetch(false)
            }
        }
    }
}

/*
 * Switches the shared screen-item state to a ShowExperiment wrapping the given list item.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.MutableState

internal class ShowExperimentAction(
    private val state: MutableState<ExperimentsBaseItem>,
) {
    operator fun invoke(experiment: ExperimentListItem) {
        state.value = ShowExperiment(experiment)
    }
}

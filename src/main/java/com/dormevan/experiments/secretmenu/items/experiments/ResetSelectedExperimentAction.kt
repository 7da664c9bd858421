/*
 * Sets the shared screen-item state back to ExperimentsTitleItem, replacing any ShowExperiment
 * selection.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.MutableState

internal class ResetSelectedExperimentAction(
    private val state: MutableState<ExperimentsBaseItem>,
) {
    operator fun invoke() {
        state.value = ExperimentsTitleItem
    }
}

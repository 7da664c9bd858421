/*
 * Turns the filtered experiment list into lazy-list rows: invoking it with a LazyListScope adds
 * one item per experiment, each an ExperimentItem then a divider, with both clicks forwarded along
 * with that experiment.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider

internal class ExperimentsLazyListContent(
    private val state: ExperimentsUiState,
    private val onClick: (ExperimentUIState) -> Unit,
    private val onLongClick: (ExperimentUIState) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        state.filteredExperiments.forEach { item ->
            scope.item(key = item.name) {
                ExperimentItem(
                    item = item,
                    showAll = state.showAll,
                    onClick = { onClick(item) },
                    onLongClick = { onLongClick(item) },
                )
                HorizontalDivider()
            }
        }
    }
}

/*
 * Stores the segment chosen for the shown experiment in the view model's segments map, then
 * returns to the title item.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.MutableState
import com.dormevan.core.functional.unwrap
import com.dormevan.experiments.domain.Segment

internal class SelectSegmentAction(
    private val viewModel: ExperimentsViewModel,
    private val item: ExperimentsBaseItem,
    private val state: MutableState<ExperimentsBaseItem>,
) {
    operator fun invoke(segment: Segment) {
        // Throws ClassCastException unless item is a ShowExperiment.
        val experimentName = (item as ShowExperiment).experiment.name
        // Prefers the selected variant's experiments, falling back to the selected experiment's.
        val allExperiments = viewModel.selectedVariant.value?.let { it.unwrap() }
            ?: viewModel.selectedExperiment.value?.let { it.unwrap() }

        val selectedExperiment = allExperiments?.firstOrNull { e -> e.name == experimentName }
        val selectedSegment =
            selectedExperiment?.let { e -> e.segments?.firstOrNull { s -> s == segment } }
        val selectedSegmentMap: Map<String, Segment?> =
            mapOf(experimentName to selectedSegment)
        // Replaces any earlier entry for the name: {A: s1} + {A: s2} gives {A: s2}.
        viewModel.segments.value = viewModel.segments.value + selectedSegmentMap
        state.value = ExperimentsTitleItem
    }
}

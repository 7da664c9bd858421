package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.MutableState
import com.dormevan.core.functional.getOrNull
import com.dormevan.experiments.domain.Segment
import kotlin.jvm.internal.Lambda

/**
 * Stores the tapped segment as the forced one for the selected experiment,
 * then clears the selection.
 */
internal class ExperimentsScreenSegmentLambda(
    private val viewModel: ExperimentsViewModel,
    private val selection: ExperimentSelection,
    private val selectionState: MutableState<ExperimentSelection>,
) : Lambda<Unit>(1), (Segment) -> Unit {

    override fun invoke(segment: Segment) {
        // The selection captured when this lambda was built must be ExperimentSelected, or this
        // cast throws.
        val experimentId = (selection as ExperimentSelected).entry.id
        val viewModel = this.viewModel
        // Prefer the updated experiments, falling back to the loaded ones.
        val experimentList = viewModel.updatedExperiments.value?.getOrNull()
            ?: viewModel.experiments.value?.getOrNull()
        val experiment = experimentList?.firstOrNull { it.id == experimentId }
        // If the experiment or segment isn't found, null is stored for this id.
        val selectedSegment = experiment?.segments?.firstOrNull { it == segment }

        val forcedSegments = viewModel.forcedSegments
        // Map addition replaces any earlier entry for the same id, so each experiment keeps one
        // forced segment.
        forcedSegments.value = forcedSegments.value + mapOf(Pair(experimentId, selectedSegment))
        // Selection is cleared only after the map is updated.
        val noSelection = NoExperimentSelected
        selectionState.value = noSelection
    }
}

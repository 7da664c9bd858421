package com.dormevan.experiments.secretmenu.items.experiments

import kotlinx.coroutines.CoroutineScope

/**
 * Forces the selected segments.
 */
internal class ExperimentsViewModelForceSegmentsAction(
    private val viewModel: ExperimentsViewModel,
) {
    /**
     * Triggers the application of the selected segments.
     *
     * If *any* segment is *null*, resets and reapplies the segments;
     * otherwise applies them.
     */
    suspend operator fun invoke(isolatedScope: CoroutineScope) {
        // A null value marks an experiment forced to no segment. An empty map has no nulls, so
        // segments are simply applied.
        val segments = viewModel.segmentStates.value.values
        if (segments.any { it == null }) {
            viewModel.resetAndReapplySegments()
        } else {
            viewModel.applySegments()
        }
    }
}

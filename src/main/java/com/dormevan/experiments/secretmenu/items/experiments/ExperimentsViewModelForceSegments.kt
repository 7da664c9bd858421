package com.dormevan.experiments.secretmenu.items.experiments

/**
 * If any experiment has no segment, the segments are reset and reapplied.
 * Otherwise, the experiments segments are applied directly.
 */
internal class ExperimentsViewModelForceSegments(
    private val viewModel: ExperimentsViewModel,
) {
    suspend fun run() {
        // One null segment is enough to take the reset path; an empty map applies directly.
        if (viewModel.segmentStates.value.values.any { it == null }) {
            viewModel.resetAndReapplySegments()
        } else {
            viewModel.applySegments()
        }
    }
}

/*
 * Watches the view model's resetting flag and fills two state values from the segments service:
 * fetch(true) while resetting, fetch(false) otherwise.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import kotlinx.coroutines.flow.collectLatest

internal class ExperimentsViewModelInitBlock(
    private val viewModel: ExperimentsViewModel,
) {
    public suspend fun run() {
        viewModel.resetting.collectLatest { isResetting ->
            if (isResetting) {
                // Fetches only while the value is still null, so a stored result is never replaced
                // here.
                if (viewModel.forceRequested.value == null) {
                    viewModel.forceRequested.value = viewModel.segmentsService.fetch(true)
                }
            } else if (viewModel.segmentNameInput.value == null) {
                viewModel.segmentNameInput.value = viewModel.segmentsService.fetch(false)
            }
        }
    }
}

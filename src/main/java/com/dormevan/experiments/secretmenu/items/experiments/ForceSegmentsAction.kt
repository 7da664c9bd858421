/*
 * Forces the stored segment choices through the view model, or emits a message when there are
 * none.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ForceSegmentsAction(
    private val viewModel: ExperimentsViewModel,
) {
    operator fun invoke() {
        val canForce = viewModel.segments.value.isNotEmpty()
        if (canForce) {
            viewModel.viewModelScope.launch {
                viewModel.forceSegments()
            }
        } else {
            // tryEmit does not suspend, so no coroutine is needed here.
            viewModel.events.tryEmit(MessageEvent("No segments were updated."))
        }
    }
}

/*
 * Handlers that copy UI input into the view model's state and decide whether forcing segments
 * should run or report failure.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun onQueryChange(viewModel: ExperimentsViewModel, query: String) {
    viewModel.searchText.value = query
}

internal fun <T> onSegmentsSubmit(state: MutableState<T>, value: T) {
    state.value = value
}

internal fun onForceSegments(viewModel: ExperimentsViewModel) {
    // The forcing coroutine starts only when segments is non-empty; an empty value sends
    // ForceSegmentsFailed instead and launches nothing.
    if (viewModel.segments.value.isNotEmpty()) {
        viewModel.viewModelScope.launch {
            viewModel.forceSegments()
        }
    } else {
        viewModel.events.send(ForceSegmentsFailed())
    }
}

/*
 * Adds the experiment rows to a lazy list, one item per experiment, with each click passed to
 * onValueChange.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.foundation.lazy.LazyListScope

internal fun LazyListScope.experimentsList(
    state: Content,
    onValueChange: (String) -> Unit
) {
    if (state.experiments.isEmpty()) {
        // An empty list still gets one blank item, so the lazy list never has zero entries.
        item {}
    }
    for (experiment in state.experiments) {
        item {
            ExperimentItem(experiment = experiment, onClick = onValueChange)
        }
    }
}

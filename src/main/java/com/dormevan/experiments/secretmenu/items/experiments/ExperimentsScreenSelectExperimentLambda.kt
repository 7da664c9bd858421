/*
 * Turns a tapped entry into an ExperimentSelected value and stores it in the shared selection
 * state.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Marks the tapped experiment as the selected one.
 */
internal class ExperimentsScreenSelectExperimentLambda(
    private val selection: MutableState<ExperimentSelection>,
) : Lambda<Unit>(1), (ExperimentEntry) -> Unit {

    override fun invoke(entry: ExperimentEntry) {
        // A new wrapper is built for every tap, even when the same entry is tapped again.
        val selected = ExperimentSelected(entry)
        selection.value = selected
    }
}

/*
 * Zero-argument callback that resets a shared selection state to NoExperimentSelected.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Clears the current experiment selection.
 */
internal class ExperimentsScreenResetLambda(
    private val selection: MutableState<ExperimentSelection>,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val noSelection = NoExperimentSelected
        // Writing the MutableState makes Compose recompose whatever reads the selection.
        selection.value = noSelection
    }
}

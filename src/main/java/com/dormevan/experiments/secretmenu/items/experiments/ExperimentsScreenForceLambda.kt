package com.dormevan.experiments.secretmenu.items.experiments

import kotlin.jvm.internal.Lambda

/**
 * Forces the chosen segments, or reports that there is nothing to force.
 */
internal class ExperimentsScreenForceLambda(
    private val viewModel: ExperimentsViewModel,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val viewModel = this.viewModel
        // forceSegments is only called when at least one segment is chosen.
        if (viewModel.forcedSegments.value.isNotEmpty()) {
            viewModel.forceSegments()
        } else {
            val message = MessageEvent("No segments were updated.")
            // tryEmit never suspends, so this runs from a plain click handler.
            viewModel.mutableEvents.tryEmit(message)
        }
    }
}

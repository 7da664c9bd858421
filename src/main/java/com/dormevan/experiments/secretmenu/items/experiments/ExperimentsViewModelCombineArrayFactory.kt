package com.dormevan.experiments.secretmenu.items.experiments

import kotlinx.coroutines.flow.Flow

/**
 * [ExperimentsViewModel] values array factory for array based combine.
 */
internal class ExperimentsViewModelCombineArrayFactory(
    private val flows: Array<Flow<*>>,
) : () -> Array<Any?> {
    /**
     * Creates the array holding the latest value of each combined flow.
     */
    override fun invoke(): Array<Any?> {
        // One slot per combined flow, so index i holds the latest value of flows[i].
        return arrayOfNulls<Any?>(this.flows.size)
    }
}

/*
 * Creates a new null-filled array with one slot for each of the held flows.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import kotlinx.coroutines.flow.Flow

internal class ExperimentsViewModelCombineArrays(
    private val flows: Array<Flow<Any?>>,
) : () -> Array<Any?> {
    override fun invoke() = arrayOfNulls<Any?>(flows.size)
}

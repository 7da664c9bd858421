/*
 * Adapts a seven-argument suspend transform so it takes its inputs as one array, and emits the
 * transform's result to the given collector.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import kotlinx.coroutines.flow.FlowCollector

internal class ExperimentsViewModelCombineTransform(
    private val transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    /**
     * The array must hold at least seven values, and index 0 becomes the first argument.
     */
    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        values: Array<Any?>,
    ) {
        collector.emit(
            transform(
                values[0],
                values[1],
                values[2],
                values[3],
                values[4],
                values[5],
                values[6],
            ),
        )
    }
}

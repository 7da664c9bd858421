/*
 * Unpacks the seven-slot value array from an array-based combine, passes the slots to the
 * transform and emits the ExperimentsBaseItem it returns. The slot order is fixed: two nullable
 * experiment-list results, the forced-segment map, two flags and then two strings. The flows
 * feeding the combine must be listed in that same order.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import com.dormevan.core.functional.Result
import com.dormevan.experiments.domain.Experiment
import com.dormevan.networking.NetworkError
import kotlinx.coroutines.flow.FlowCollector

/**
 * [ExperimentsViewModel] collector for array based combine.
 */
internal class ExperimentsViewModelCombineCollector(
    private val transform: suspend (
        Result<List<Experiment>, NetworkError>?,
        Result<List<Experiment>, NetworkError>?,
        Map<String, com.dormevan.experiments.domain.Segment?>,
        Boolean,
        Boolean,
        String,
        String,
    ) -> ExperimentsBaseItem,
) : suspend (
        FlowCollector<com.dormevan.experiments.secretmenu.items.experiments.ExperimentsBaseItem>,
        Array<Any?>,
    ) -> Unit {
    /**
     * Transforms the combined values and emits the result.
     */
    override suspend fun invoke(
        collector: FlowCollector<com.dormevan.experiments.secretmenu.items.experiments.ExperimentsBaseItem>,
        values: Array<Any?>,
    ) {
        // The Boolean and String casts are checked at runtime. The generic casts check only the
        // outer Result or Map class, so a wrong element type fails later, where it is used.
        collector.emit(
            this.transform(
                values[0] as Result<List<Experiment>, NetworkError>?,
                values[1] as Result<List<Experiment>, NetworkError>?,
                values[2] as Map<String, com.dormevan.experiments.domain.Segment?>,
                values[3] as Boolean,
                values[4] as Boolean,
                values[5] as String,
                values[6] as String,
            ),
        )
    }
}

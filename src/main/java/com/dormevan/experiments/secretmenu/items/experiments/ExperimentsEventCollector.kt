package com.dormevan.experiments.secretmenu.items.experiments

import android.content.Context
import android.widget.Toast
import com.dormevan.secretmenu.ui.items.OpenExitActivityAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * The experiments screen's events: once the segments were forced the app restarts (through
 * ExitActivity) so that it reads them anew; a failure shows its message.
 */
internal class ExperimentsEventCollector(private val context: Context) : FlowCollector<ExperimentsEvent> {
    override suspend fun emit(value: ExperimentsEvent) {
        if (value is ForceSegmentsSucceeded) {
            Toast.makeText(context, "Experiment segments successfully updated.", Toast.LENGTH_SHORT).show()
            OpenExitActivityAction(context)()
        } else if (value is ForceSegmentsFailed) {
            Toast.makeText(context, value.error, Toast.LENGTH_SHORT).show()
        }
    }
}

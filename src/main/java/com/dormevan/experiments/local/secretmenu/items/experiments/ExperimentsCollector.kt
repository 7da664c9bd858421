/*
 * Turns each value from a flow into a short toast and, on success outcomes, calls
 * CanceledTrialActions.exitApp. The type given at construction decides how every value is cast: 0
 * expects a ViewEvent, 1 expects an ExperimentsItemMarker, and any other number expects a
 * BackendOverrideAction. A value of another kind, or null, makes the cast throw inside emit.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import android.content.Context
import android.widget.Toast
import com.brivirel.scanner.premium.canceledTrial.CanceledTrialActions
import com.dormevan.experiments.secretmenu.items.experiments.ExperimentsEmptyItem
import com.dormevan.experiments.secretmenu.items.experiments.ExperimentsItemMarker
import com.dormevan.experiments.secretmenu.items.experiments.ForceSegmentsFailed
import com.dormevan.secretmenu.backendoverride.internal.BackendOverrideAction
import com.dormevan.secretmenu.backendoverride.internal.ResetAppAction
import kotlinx.coroutines.flow.FlowCollector

/** Shows the outcome of a secret menu action; [type] selects which kind of event is collected. */
class ExperimentsCollector(private val context: Context, private val type: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0 -> {
                val event = value as ViewEvent
                // Any other ViewEvent is ignored without feedback.
                if (event is SegmentsUpdated) {
                    Toast.makeText(context, "Experiment segments successfully updated.", Toast.LENGTH_SHORT)
                        .show()
                    // The toast is shown first, then exitApp runs.
                    CanceledTrialActions.exitApp(context)
                } else if (event is NoSegmentsUpdated) {
                    Toast.makeText(context, "No segments were updated.", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            1 -> {
                val event = value as ExperimentsItemMarker
                if (event is ExperimentsEmptyItem) {
                    Toast.makeText(context, "Experiment segments successfully updated.", Toast.LENGTH_SHORT)
                        .show()
                    CanceledTrialActions.exitApp(context)
                } else if (event is ForceSegmentsFailed) {
                    // The toast shows the error text carried by the failure, not a fixed message.
                    Toast.makeText(context, event.error, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            else -> if ((value as BackendOverrideAction) == ResetAppAction) {
                // Only ResetAppAction gives feedback, compared by equality; any other
                // BackendOverrideAction is ignored.
                Toast.makeText(context, "Endpoint updated! Re-open the app.", Toast.LENGTH_SHORT)
                    .show()
                CanceledTrialActions.exitApp(context)
            }
        }
    }
}

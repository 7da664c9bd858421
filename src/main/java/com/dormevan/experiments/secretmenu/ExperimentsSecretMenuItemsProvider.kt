/*
 * Builds the experiments submenu's pieces: a composable that shows the experiments screen over a
 * segment receiver and a favourite store, and an action that excludes the user from the backend's
 * segmentation, or with its reset flag takes them back in. The action launches its backend call on
 * the main dispatcher, reads only whether the result is an EitherSuccess, and uses the same reset
 * flag to choose both the call and the message of the toast it shows.
 */
package com.dormevan.experiments.secretmenu

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.Composable
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.experiments.ExperimentsSegmentReceiver
import com.dormevan.experiments.network.resetExcludeFromSegmentation
import com.dormevan.experiments.repository.ExperimentsRepository
import com.dormevan.experiments.secretmenu.items.experiments.ExperimentsScreen
import com.dormevan.oracle.OracleService
import com.dormevan.secretmenu.domain.CustomScreenAction
import com.brivirel.scanner.documents.utils.excludeFromSegmentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The "Set experiments" screen of the experiments submenu over the given experiments and favourite store. */
internal fun experimentsScreenContent(
    experiments: ExperimentsSegmentReceiver,
    repository: ExperimentsRepository,
): @Composable (onAction: (CustomScreenAction) -> Unit) -> Unit = { ExperimentsScreen(experiments, repository) }

/** Excludes this user from the backend's segmentation, or with [reset] takes them back into it, then tells the result. */
internal class SegmentationAction(
    private val oracleService: OracleService,
    private val context: Context,
    private val reset: Boolean,
) : (Context) -> Unit {
    /**
     * The caller's context is not read. Each call launches on a fresh scope on the main
     * dispatcher, so the toast at the end is shown from the main thread.
     */
    override fun invoke(caller: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            // Only success or failure is kept. The error value is dropped, so the toast can't say
            // why the call failed.
            val done = (if (reset) oracleService.resetExcludeFromSegmentation() else oracleService.excludeFromSegmentation()) is EitherSuccess<*>
            val text = when {
                // The reset flag picks one pair of messages and done picks within it. For example,
                // with reset false and a failed call the text is "Failed to exclude from
                // segmentation".
                reset -> if (done) "Segmentation reset" else "Failed to reset segmentation"
                else -> if (done) "Excluded from segmentation" else "Failed to exclude from segmentation"
            }
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
}

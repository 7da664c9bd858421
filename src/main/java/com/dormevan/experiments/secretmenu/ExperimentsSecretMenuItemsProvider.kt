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

/** Excludes this user from the backend's segmentation, then tells the result. */
internal class ExcludeSegmentationAction(
    private val oracleService: OracleService,
    private val context: Context,
) : (Context) -> Unit {
    override fun invoke(caller: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            val excluded = oracleService.excludeFromSegmentation() is EitherSuccess<*>
            Toast.makeText(context, if (excluded) "Excluded from segmentation" else "Failed to exclude from segmentation", Toast.LENGTH_SHORT).show()
        }
    }
}

/** Takes this user back into the backend's segmentation, then tells the result. */
internal class ResetSegmentationAction(
    private val oracleService: OracleService,
    private val context: Context,
) : (Context) -> Unit {
    override fun invoke(caller: Context) {
        CoroutineScope(Dispatchers.Main).launch {
            val reset = oracleService.resetExcludeFromSegmentation() is EitherSuccess<*>
            Toast.makeText(context, if (reset) "Segmentation reset" else "Failed to reset segmentation", Toast.LENGTH_SHORT).show()
        }
    }
}

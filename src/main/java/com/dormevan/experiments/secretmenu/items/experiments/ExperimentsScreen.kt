/*
 * Builds the experiments screen. It gets an ExperimentsViewModel built from the given receiver and
 * repository, watches its uiState, and draws either the content list, a loading view or an error
 * message. Most user actions from the content go straight to the view model. A short click on an
 * entry is different: it is kept in local remembered state, and that state then drives
 * SetSegmentDialog for the entry. Picking a segment saves it through the view model and leaves the
 * dialog open. Dismissing the dialog sets the selection back to ExperimentsTitleItem.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import com.dormevan.experiments.ExperimentsSegmentReceiver
import com.dormevan.experiments.repository.ExperimentsRepository

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * Shows the error message centred in a 300 dp wide column inside a full-screen box.
 */
@Composable
internal fun ExperimentsErrorScreen(errorState: ErrorState) {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.width(300.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = errorState.message,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
/**
 * Uses the same centred 300 dp layout as the error screen, with an indeterminate progress bar
 * above a fixed loading label.
 */
@Composable
internal fun ExperimentsLoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.width(300.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp)
            )
            Text(
                text = "Loading experiments...",
                style = MaterialTheme.typography.bodyMedium
            )

        }

    }
}


@Composable
fun ExperimentsScreen(
    experiments: ExperimentsSegmentReceiver,
    repository: ExperimentsRepository
) {
    // The factory runs only when this ViewModelStoreOwner has no ExperimentsViewModel yet, so
    // later recompositions with other experiments or repository arguments keep using the first
    // instance.
    val viewModel: ExperimentsViewModel = viewModel(
        factory = viewModelFactory {
            initializer(ExperimentsViewModelFactory(experiments, repository))
        }
    )
    val context = LocalContext.current
    // Because the key is Unit, event collection starts once when the screen enters composition and
    // is cancelled when it leaves.
    LaunchedEffect(Unit) {
        collectEvents(viewModel, context)
    }
    // The flow is collected only while the lifecycle is at least STARTED.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // ExperimentsTitleItem means nothing is selected; the block below shows a dialog only for
    // a Show item.
    val clickedItem = remember { mutableStateOf<ExperimentsItem>(ExperimentsTitleItem.INSTANCE) }
    // A short click only stores Show(entry) here; the dialog block after this when reads that
    // stored value, so the dialog is drawn whatever branch below is taken.
    when (val st = state.value) {
        is ExperimentsUiState -> {
            ExperimentsScreenContent(
                state = st,
                onShowAllChange = ExperimentsScreenResettingLambda(viewModel),
                onActiveOnlyChange = { value -> viewModel.toggle("activeOnly", value) },
                onClick = { viewModel.forceSegments() },
                onChanged = { entry ->
                    clickedItem.value = Show(entry)
                },
                onFilterChange = { searchTerm -> viewModel.search(searchTerm) },
                onLongClick = { entry ->
                    viewModel.openEntry(entry)
                }
            )
        }
        ExperimentsUiEmpty -> ExperimentsLoadingScreen()
        is ErrorState -> ExperimentsErrorScreen(st)
    }

    // The value is read into a local once so the smart cast to Show holds inside the dialog
    // callbacks that capture it.
    val clicked = clickedItem.value
    when (clicked) {
        is Show -> {
            // An entry with no segments never gets a dialog; the else branch clears the selection
            // at once.
            if(clicked.experiment.allSegments.isNotEmpty()) {
                // After a segment is picked, the selection becomes a copy of the same Show, so the
                // dialog stays open; only onDismiss sets the selection back to
                // ExperimentsTitleItem.
                SetSegmentDialog(
                    clicked,
                    onDismiss = { clickedItem.value = ExperimentsTitleItem.INSTANCE },
                    onSegmentSelected = { segment ->
                        viewModel.saveSegment(segment, clicked)
                        clickedItem.value = clicked.copy()
                    },
                )
            }else{
                // Clearing the selection here means a later click on the same empty entry sets
                // Show again and is cleared the same way.
                clickedItem.value =
                    ExperimentsTitleItem.INSTANCE
            }
        }
        else -> {
            // no-op
        }
    }
}

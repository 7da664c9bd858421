/*
 * Renders the secret menu's experiments screen by observing a view model's UI state and mapping it
 * to a content, loading or error view. The view model is built from the given data source and
 * repository, and its one-off events are shown as short toasts. Actions in the content view are
 * forwarded to view model callbacks, except experiment clicks, which are kept in local state and
 * open a segment dialog. Saving in that dialog passes the chosen segment to the view model and
 * clears the selection.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dormevan.experiments.Experiment
import com.dormevan.experiments.repository.ExperimentsRepository

@Suppress("CyclomaticComplexMethod")
@Composable
internal fun ExperimentsScreen(
    dataSource: Experiment,
    repository: ExperimentsRepository,
) {
    // The factory's initializer runs only when the owner holds no ExperimentsViewModel yet, so
    // dataSource or repository values passed on later calls do not reach an existing view model.
    val viewModel =
        viewModel<ExperimentsViewModel>(
            factory =
                viewModelFactory {
                    initializer { ExperimentsViewModel(dataSource, repository) }
                },
        )
    val context: Context = LocalContext.current

    // Keyed on Unit, this collector starts once when the screen enters composition and is
    // cancelled when it leaves, so a toast uses the context captured at that time.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                is ExperimentsScreenEvent.ShowToast -> {
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // ExperimentsTitleItem serves as the nothing-selected value; only a ShowExperiment stored here
    // makes the code below open the dialog.
    var selectedExperiment by remember {
        mutableStateOf<ExperimentsItem>(ExperimentsTitleItem)
    }

    when (val currentState = uiState) {
        is Content -> {
            ExperimentsScreenContent(
                content = currentState,
                onSearchTextChanged = viewModel::onSearchTextChanged,
                onShowAllSegmentsChanged = viewModel::onShowAllSegmentsChanged,
                onShowActiveExperimentsChanged = viewModel::onShowActiveExperimentsChanged,
                onExperimentClicked = { selectedExperiment = it },
                onResetExperimentsClicked = viewModel::onResetExperimentsClicked,
                onRefreshClicked = viewModel::onRefreshClicked,
            )
        }

        // The ExperimentsFooterItem state is the one rendered as the loading spinner.
        ExperimentsFooterItem -> {
            ExperimentsLoadingScreen()
        }

        is Error -> {
            ExperimentsErrorScreen(currentState)
        }

        else -> {
            /* No-op */
        }
    }

    // Copied into a local val so the smart cast to ShowExperiment works, since a delegated var
    // cannot be smart cast.
    val experiment = selectedExperiment
    if (experiment is ShowExperiment) {
        // An experiment without segments has nothing to choose, so the selection is reset at once
        // and no dialog is shown; the write triggers another recomposition with nothing selected.
        if (experiment.experiment.segments.isEmpty()) {
            selectedExperiment = ExperimentsTitleItem
        } else {
            SetSegmentDialog(
                experiment = experiment,
                onDismiss = { selectedExperiment = ExperimentsTitleItem },
                onSave = { segment ->
                    viewModel.onSegmentSelected(experiment, segment)
                    selectedExperiment = ExperimentsTitleItem
                },
            )
        }
    }
}

@Composable
internal fun ExperimentsLoadingScreen() {
    // Centers a fixed 300dp column in the full screen, with the spinner stacked above the loading
    // text.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.size(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
            )
            Text(
                text = "Loading experiments...",
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

@Composable
internal fun ExperimentsErrorScreen(errorContent: Error) {
    // Uses the same centered 300dp layout as the loading screen but shows only the error message,
    // with no retry action.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.size(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = errorContent.message,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }
}

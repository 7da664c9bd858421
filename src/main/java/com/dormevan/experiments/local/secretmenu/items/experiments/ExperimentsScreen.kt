/*
 * Hosts the experiments screen. It gets an ExperimentsViewModel, shows a progress view while the
 * state is Loading and ExperimentsContent once it is Content, and passes search edits and actions
 * back to the view model. A one-shot effect listens for view model events and closes the host
 * activity when SegmentsApplied arrives.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dormevan.experiments.local.secretmenu.SecretMenuDependencies

/**
 * Shown while the view model state is Loading, with a fixed 300dp column centered in the full-size
 * box.
 */
@Composable
internal fun ExperimentsLoadingScreen() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.size(300.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp))
            Text("Loading experiments...", style = MaterialTheme.typography.bodyLarge)
        }
    }
}

@Composable
internal fun ExperimentsScreen(
    dependencies: SecretMenuDependencies,
) {
    // The initializer runs only when no ExperimentsViewModel exists yet in this owner's store, so
    // recompositions reuse that instance and ignore a new dependencies value.
    val viewModel: ExperimentsViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                ExperimentsViewModel(dependencies)
            }
        },
    )

    val context = LocalContext.current

    // Keyed on Unit, so collection starts once on entering composition and is cancelled on leaving
    // it; if the context is not an Activity the event does nothing.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect { event ->
            if (event == SegmentsApplied) {
                (context as? Activity)?.finish()
            }
        }
    }

    // Collected only while the lifecycle is at least STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Starts Idle and is replaced through onPendingChange from ExperimentsContent.
    val pending = remember { mutableStateOf<PendingAction>(PendingAction.Idle) }

    // ScreenState subtypes other than Content and Loading fall to else and draw nothing.
    when (val s = state) {
        is Content -> {
            ExperimentsContent(
                content = s,
                onSearchChange = viewModel::onSearchTextChange,
                onPendingChange = { pending.value = it },
                onAction = viewModel::onAction,
            )
        }
        Loading -> {
            ExperimentsLoadingScreen()
        }
        else -> {}
    }

    if (pending.value != PendingAction.Idle) {
        return
    }
}

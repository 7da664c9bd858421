package com.dormevan.secretmenu.backendoverride

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dormevan.experiments.local.secretmenu.items.experiments.ExperimentsCollector
import com.dormevan.secretmenu.backendoverride.internal.BackendEndpoint
import com.dormevan.secretmenu.backendoverride.internal.BackendOverrideContent
import com.dormevan.secretmenu.backendoverride.internal.BackendOverrideViewModel
import com.dormevan.secretmenu.backendoverride.internal.Content
import com.dormevan.secretmenu.backendoverride.internal.LoadingState
import com.dormevan.secretmenu.backendoverride.internal.createFactory

@Composable
fun BackendOverrideScreen(
    backends: Map<String, String>,
    datastoreProvider: () -> BackendOverrideDatastore,
    allowCustom: Boolean = true,
    topBar: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    // The provider is called again on every recomposition.
    val datastore = datastoreProvider()
    val endpoints = backends.map { (name, url) -> BackendEndpoint(name, url) }
    // The factory is used only when no view model exists yet, so later changes to backends,
    // allowCustom or the provided datastore do not reach it.
    val viewModel: BackendOverrideViewModel = viewModel(
        factory = createFactory(datastore, endpoints, allowCustom),
    )

    // Any state other than Content or LoadingState renders nothing.
    when (val state = viewModel.state.collectAsState().value) {
        is Content -> {
            BackendOverrideContent(
                state.endpoints,
                state.selectedEndpoint,
                state.customUrl,
                { viewModel.onAction(it) },
                topBar,
            )
        }
        LoadingState -> {
            Box(Modifier, contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.padding(16.dp))
            }
        }
        else -> Unit
    }

    // reacts to the view model's one-off events for as long as the screen is shown
    LaunchedEffect(viewModel.events) {
        // Collection stops when the screen leaves composition and restarts if the events flow
        // instance changes.
        viewModel.events.collect(ExperimentsCollector(context, 2))
    }
}

/*
 * Shows a backend endpoint picker that is driven by a view model and the override datastore. The
 * named URLs become PredefinedChoice entries, which the factory receives together with the
 * datastore. The screen renders the view model's ui state: a spinner while loading, and otherwise
 * a body whose chosen endpoint is passed to onBackendChosen. A separate effect collects one-off
 * events and, on ResetAppAction, shows a toast and then runs OpenExitActivityAction.
 */
package com.dormevan.secretmenu.backendoverride

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dormevan.secretmenu.backendoverride.internal.BackendOverrideContentBody
import com.dormevan.secretmenu.backendoverride.internal.BackendOverrideViewModel
import com.dormevan.secretmenu.backendoverride.internal.Content
import com.dormevan.secretmenu.backendoverride.internal.LoadingState
import com.dormevan.secretmenu.backendoverride.internal.PredefinedChoice
import com.dormevan.secretmenu.backendoverride.internal.ResetAppAction
import com.dormevan.secretmenu.backendoverride.internal.factory
import com.dormevan.secretmenu.ui.items.OpenExitActivityAction

@Composable
fun BackendOverrideScreen(
    backends: Map<String, String>,
    datastoreProvider: () -> BackendOverrideDatastore,
    allowCustom: Boolean = true,
    topBar: @Composable () -> Unit = {},
) {
    val context = LocalContext.current
    // The provider is called on every recomposition, but viewModel() reuses the existing instance
    // for this owner, so only the first datastore and endpoint list reach the factory.
    val datastore = datastoreProvider()
    val endpoints = backends.map { (name, url) -> PredefinedChoice(name, url) }
    val viewModel: BackendOverrideViewModel = viewModel(
        factory = factory(datastore, ArrayList(endpoints), allowCustom),
    )

    when (val state = viewModel.uiState.collectAsState().value) {
        is Content -> {
            // Keyed on state, so every new Content emission resets the local selection to the
            // current endpoint index.
            val selectedIndex = remember(state) { mutableIntStateOf(state.currentEndpointIndex) }
            val items = remember(state) { mutableStateOf(state.availableEndpoints) }
            Column {
                topBar()
                // The list is indexed with the selection, so currentEndpointIndex must lie inside
                // availableEndpoints. Null choices are dropped before reaching the view model.
                BackendOverrideContentBody(
                    selectedIndex,
                    items,
                    items.value[selectedIndex.intValue],
                    state.currentEndpointIndex,
                    { it?.let(viewModel::onBackendChosen) },
                    {},
                    state.defaultEndpointIndex,
                )
            }
        }
        // Matched by equality against the singleton, and any other state draws nothing.
        LoadingState.INSTANCE -> {
            Box(Modifier, contentAlignment = Alignment.Center) {
                CircularProgressIndicator(Modifier.padding(16.dp))
            }
        }
        else -> Unit
    }

    // reacts to the view model's one-off events for as long as the screen is shown
    LaunchedEffect(viewModel.events) {
        // Only ResetAppAction is acted on, and every other event is ignored.
        viewModel.events.collect {
            if (it == ResetAppAction.INSTANCE) {
                Toast.makeText(context, "Endpoint updated! Re-open the app.", Toast.LENGTH_SHORT).show()
                // Runs after the toast is queued, so the message can still appear while the exit
                // activity opens.
                OpenExitActivityAction(context)()
            }
        }
    }
}

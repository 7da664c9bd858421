/*
 * Loads experiments once and combines them with the search text into a Loading or Content screen
 * state. On each action it merges segments into the local experiments manager and then emits
 * SegmentsApplied. Three MutableStateFlows feed uiState, and a buffered channel carries one-off
 * events to the screen.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormevan.experiments.local.internal.LocalExperimentsManagerImpl
import com.dormevan.experiments.local.secretmenu.SecretMenuDependencies
import com.dormevan.experiments.local.secretmenu.SecretMenuDependenciesImpl
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class ExperimentsViewModel(private val secretMenu: SecretMenuDependencies) : ViewModel() {
    /**
     * Null means not loaded yet, which uiState maps to Loading.
     */
    private val experiments = MutableStateFlow<List<ExperimentModel>?>(null)
    /**
     * Combine ignores its value, but a change still recomputes the state, and StateFlow drops a
     * Content equal to the last one.
     */
    private val segments = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    private val searchText = MutableStateFlow("")

    init {
        viewModelScope.launch {
            experiments.value = secretMenu.getExperiments()
        }
    }

    /**
     * Lazily starts combining at the first collector and keeps running until viewModelScope ends,
     * with Loading as the value before that.
     */
    val uiState: StateFlow<ScreenState> = combine(
        experiments,
        segments,
        searchText
    ) { experiments, _, searchText ->
        if (experiments == null) {
            Loading
        } else {
            Content(
                experiments = experiments,
                searchText = searchText
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, Loading)

    /**
     * trySend never suspends; with 10 unread events the oldest is dropped, and receiveAsFlow hands
     * each event to a single collector.
     */
    private val events = Channel<SegmentsError>(capacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val eventFlow: Flow<SegmentsError> = events.receiveAsFlow()

    fun onSearchTextChange(text: String) {
        searchText.value = text
    }

    fun onAction() {
        viewModelScope.launch {
            applySegments()
        }
    }

    // Merges the selected segments into the manager's current ones, then notifies the screen.
    private suspend fun applySegments() {
        val segmentsToApply = segments.value
        // Throws ClassCastException unless the dependencies and their manager are these concrete
        // implementations.
        val manager = (secretMenu as SecretMenuDependenciesImpl).experimentsManager as LocalExperimentsManagerImpl
        // Map plus lets the selected entries replace same-key current ones: {a=true,b=false} +
        // {b=true} gives {a=true,b=true}.
        manager.updateSegments(manager.currentSegments() + segmentsToApply)
        events.trySend(SegmentsApplied)
    }
}

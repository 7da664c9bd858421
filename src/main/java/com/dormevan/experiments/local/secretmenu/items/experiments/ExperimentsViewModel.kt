/*
 * Keeps the state behind the experiments screen. On creation it loads the current segment for each
 * experiment from the local experiments manager. uiState combines those segments with the
 * overrides picked in the menu and the search query. forceSegments writes the overrides through
 * the manager, waits for the write, then sends SegmentsUpdated on events.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dormevan.experiments.local.internal.LocalExperimentsManagerImpl
import com.dormevan.experiments.local.secretmenu.SecretMenuDependencies
import com.dormevan.experiments.local.secretmenu.SecretMenuStore
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class ExperimentsViewModel(
    private val secretMenu: SecretMenuDependencies
) : ViewModel() {
    /**
     * Stays null until the initial load finishes, and uiState reports Loading for that time.
     */
    private val experiments = MutableStateFlow<Map<String, Int>?>(null)
    private val segmentOverrides = MutableStateFlow<Map<String, Int>>(emptyMap())
    private val searchQuery = MutableStateFlow("")
    /**
     * Has no replay or buffer: with no collector an event is dropped, otherwise emit suspends
     * until collectors take it.
     */
    private val _events = MutableSharedFlow<ViewEvent>()
    internal val events = _events.asSharedFlow()

    // A segment picked in the menu takes precedence over the current one.
    internal val uiState = combine(experiments, segmentOverrides, searchQuery) { segments, overrides, query ->
        if (segments == null) {
            Loading
        } else {
            // For segments {b=1, a=2}, overrides {a=5} and query "A", b is dropped and a keeps
            // segment 5, giving [a=5]. The match ignores case, and results are sorted by name.
            val items = segments.entries.asSequence()
                .map { (experiment, segment) -> experiment to (overrides[experiment] ?: segment) }
                .filter { (experiment, _) -> query.isEmpty() || experiment.contains(query, ignoreCase = true) }
                .map { (experiment, segment) -> ExperimentItem(experiment, segment) }
                .toList()
                .sortedBy { it.name }
            Content(items, query)
        }
    }

    init {
        viewModelScope.launch {
            // The casts need secretMenu to be a SecretMenuStore whose manager is a
            // LocalExperimentsManagerImpl; otherwise they throw.
            experiments.value =
                ((secretMenu as SecretMenuStore).experimentsManager as LocalExperimentsManagerImpl).getSegments()
        }
    }

    /**
     * join waits for the write job, so SegmentsUpdated is emitted only after it completes.
     */
    private suspend fun applySegments() {
        ((secretMenu as SecretMenuStore).experimentsManager as LocalExperimentsManagerImpl)
            .setSegments(segmentOverrides.value).join()
        _events.emit(SegmentsUpdated)
    }

    fun forceSegments() {
        // Running in viewModelScope cancels the write if the ViewModel is cleared.
        viewModelScope.launch {
            applySegments()
        }
    }

    internal companion object {
        /**
         * Builds the ViewModel with the given dependencies, so callers need not pass them through
         * a constructor themselves.
         */
        internal fun factory(secretMenu: SecretMenuDependencies): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                ExperimentsViewModel(
                    secretMenu = secretMenu
                )
            }
        }
    }
}

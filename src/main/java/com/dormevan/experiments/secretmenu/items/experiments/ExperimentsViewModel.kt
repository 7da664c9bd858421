package com.dormevan.experiments.secretmenu.items.experiments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormevan.experiments.ExperimentsSegmentReceiver
import com.dormevan.experiments.repository.ExperimentsRepository
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.experiments.domain.Segment
import com.brivirel.scanner.documents.utils.DocumentUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Secret-menu state: local segment edits, search text and busy flags, combined with the
 * repository's stored experiment data.
 */
internal class ExperimentsViewModel(
    private val segmentsService: ExperimentsSegmentReceiver,
    private val experimentsRepository: ExperimentsRepository,
) : ViewModel() {
    private val _segmentNameInput = MutableStateFlow<String?>(null)
    private val _forceRequested = MutableStateFlow<Boolean?>(null)
    private val _segmentStates = MutableStateFlow<Map<String, Segment?>>(emptyMap())
    private val _resetting = MutableStateFlow(false)
    private val _applying = MutableStateFlow(false)
    private val _segmentSearch = MutableStateFlow("")

    /**
     * The second flow's value is ignored; an emission only makes the state recompute.
     */
    internal val uiState: StateFlow<ExperimentsUiState> = combine(
        _segmentNameInput,
        _forceRequested,
        _segmentStates,
        _resetting,
        _applying,
        _segmentSearch,
        experimentsRepository.dataStore.data,
    ) { inputSelected, _, segmentStates, resetting, applying, search, uiState ->
        uiState ?: return@combine ExperimentsUiState.Empty
        // Forced names plus names with a non-null local state count as custom and are left out of
        // the regular list.
        val customExperiments = uiState.forcedExperiments + segmentStates.filter { it.value != null }.keys
        ExperimentsUiState.Experiments(
            currentSegments = uiState.currentSegments,
            segmentStates = segmentStates,
            resetting = resetting,
            applying = applying,
            segmentSearch = search,
            filteredExperiments = uiState.experiments.filter {
                (search.isBlank() || it.name.contains(search, ignoreCase = true)) &&
                        !customExperiments.contains(it.name)
            },
            filteredCustomExperiments = customExperiments.filter { it.contains(search) },
            lastUpdate = uiState.lastSegmentsRequest?.let(timeFormatter::format),
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, ExperimentsUiState.Empty)

    /**
     * trySend on this channel never suspends; past 10 unread events the oldest is dropped.
     */
    private val _events = Channel<ExperimentsEvent>(
        capacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Each event goes to a single collector and is consumed once.
     */
    internal val events = _events.receiveAsFlow()

    init {
        viewModelScope.launch { }
    }

    /**
     * Resets the forced segments and reapplies the segments of the experiments,
     * overridden by the local segment states.
     */
    internal suspend fun resetAndReapplySegments() {
        // On error this returns without sending any event.
        val experiments = when (val result = segmentsService.getExperiments(true)) {
            is EitherError -> return
            is EitherSuccess -> result.value
        }
        // Experiments without a segment are skipped.
        val segments = experiments.filter { it.segment != null }
            .associate { it.name to it.segment!!.value }
            .toMutableMap()
        // A local state overrides the segment; a null state drops it.
        for ((name, segment) in _segmentStates.value) {
            if (segment == null) {
                segments.remove(name)
            } else {
                segments[name] = segment.value
            }
        }

        // Reached only once the experiments loaded, so a failed load leaves segments untouched.
        DocumentUtils.resetSegments(segmentsService.oracleService)
        when (val result = segmentsService.forceSegments(segments)) {
            is EitherError -> _events.trySend(ForceSegmentsFailed(DocumentUtils.message(result.error)))
            is EitherSuccess -> _events.trySend(ForceSegmentsSucceeded)
        }
    }

    /**
     * Apply current segments.
     */
    internal suspend fun applySegments() {
        // Every local state must be non-null here, otherwise !! throws. Unlike the reset path,
        // nothing is reset first.
        when (val result = segmentsService.forceSegments(
            _segmentStates.value.map { pair -> pair.key to pair.value!!.value }
                .toMap()
        )) {
            is EitherError -> _events.trySend(ForceSegmentsFailed(DocumentUtils.message(result.error)))
            is EitherSuccess -> _events.trySend(ForceSegmentsSucceeded)
        }
    }
}

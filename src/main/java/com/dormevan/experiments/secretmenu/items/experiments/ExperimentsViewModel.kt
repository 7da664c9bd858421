/*
 * Backs a screen that lists experiments and lets the user force segments for them. Seven flows are
 * combined into uiState: the six mutable fields here and the favourite key read from the
 * repository's DataStore. The vararg combine passes them as an array in argument order, so each
 * one is cast back before buildState runs. stateIn with Lazily starts collecting at the first
 * subscriber and shows ExperimentsUiEmpty until then. Startup, favourite toggling and forcing run
 * in helper classes that get this ViewModel, which is why its fields are internal. Results of
 * force calls go out as one-shot events.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dormevan.experiments.ExperimentsSegmentReceiver
import com.dormevan.experiments.repository.ExperimentsRepository
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.experiments.domain.Experiment
import com.dormevan.experiments.domain.Segment
import com.dormevan.experiments.repository.impl.FavouriteExperimentRepositoryImpl
import com.dormevan.oracle.models.OracleError
import androidx.datastore.preferences.core.Preferences
import com.brivirel.scanner.documents.utils.toLogMessage
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ExperimentsViewModel(
    internal val segmentsService: ExperimentsSegmentReceiver,
    internal val experimentsRepository: ExperimentsRepository,
) : ViewModel() {
    /**
     * Holds a fetch result, or null until one is assigned; it is the first value passed to
     * buildState.
     */
    internal val segmentNameInput = MutableStateFlow<Either<OracleError, List<Experiment>>?>(null)
    internal val forceRequested = MutableStateFlow<Either<OracleError, List<Experiment>>?>(null)
    /**
     * Keyed by experiment name; a null Segment is a stored choice that leaves the experiment out
     * of the forced map.
     */
    internal val segmentStates = MutableStateFlow<Map<String, Segment?>>(emptyMap())
    internal val resetting = MutableStateFlow(false)
    private val _applying = MutableStateFlow(false)
    private val _segmentSearch = MutableStateFlow("")

    /**
     * buildState shows the second flow's result while resetting, else the first one's.
     */
    @Suppress("UNCHECKED_CAST")
    internal val uiState: StateFlow<ExperimentsState> = combine(
        segmentNameInput,
        forceRequested,
        segmentStates,
        resetting,
        _applying,
        _segmentSearch,
        (experimentsRepository as FavouriteExperimentRepositoryImpl).dataStore.data.map {
            (it as Preferences)[FavouriteExperimentRepositoryImpl.FAVOURITE_EXPERIMENT_KEY] as String?
        },
    ) { values ->
        ExperimentsViewModelUiState(this).buildState(
            values[0] as Either<OracleError, List<Experiment>>?,
            values[1] as Either<OracleError, List<Experiment>>?,
            values[2] as Map<String, Segment?>,
            values[3] as Boolean,
            values[4] as Boolean,
            values[5] as String,
            values[6] as String?,
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, ExperimentsUiEmpty)

    /**
     * Holds up to 10 undelivered events; when full, the oldest is dropped, so trySend never fails
     * for lack of space.
     */
    private val _events = Channel<ExperimentsEvent>(
        capacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * receiveAsFlow hands each event to one collector only and does not replay it to later ones.
     */
    internal val events = _events.receiveAsFlow()

    init {
        // The launched work is cancelled with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch { ExperimentsViewModelInitBlock(this@ExperimentsViewModel).run() }
    }

    /**
     * Resets the forced segments and reapplies the segments of the experiments,
     * overridden by the local segment states.
     */
    internal suspend fun resetAndReapplySegments() {
        // On error this sends a failure event and returns.
        val experiments = when (val result = segmentsService.fetch(true)) {
            is EitherError<*> -> {
                _events.trySend(ForceSegmentsFailed((result.error as OracleError).toLogMessage()))
                // Returning here skips the reset, so the segments forced earlier stay in place.
                return
            }
            is EitherSuccess<List<Experiment>> -> result.value
        }
        // Experiments without a segment are skipped.
        val segments = experiments.filter { it.segment != null }
            .associate { it.name to it.segment!!.index }
            .toMutableMap()
        // A local state overrides the segment; a null state drops it.
        for ((name, segment) in segmentStates.value) {
            // Example: experiments A (segment index 1), B (index 2) and C (no segment) with states
            // {A: null, B: index 0} give {B: 0}.
            if (segment == null) {
                segments.remove(name)
            } else {
                segments[name] = segment.index
            }
        }

        // The reset runs before force, so only the computed map stays forced; its result is not
        // checked.
        segmentsService.reset()
        when (val result = segmentsService.force(segments)) {
            is EitherError<*> -> _events.trySend(ForceSegmentsFailed((result.error as OracleError).toLogMessage()))
            is EitherSuccess<*> -> _events.trySend(ForceSegmentsSucceeded)
        }
    }

    /**
     * Apply current segments.
     */
    internal suspend fun applySegments() {
        // Unlike resetAndReapplySegments, this sends only the local states, with no fetch and no
        // reset.
        when (val result = segmentsService.force(
            segmentStates.value.map { pair -> pair.key to pair.value!!.index }
                .toMap()
        )) {
            is EitherError<*> -> _events.trySend(ForceSegmentsFailed((result.error as OracleError).toLogMessage()))
            is EitherSuccess<*> -> _events.trySend(ForceSegmentsSucceeded)
        }
    }


    /** Sets the search text. */
    internal fun search(searchTerm: String) {
        // Each different value makes uiState recompute.
        _segmentSearch.value = searchTerm
    }

    /** Lists all of the app's experiments ("showAll") or only the segmented ones ("activeOnly"). */
    internal fun toggle(key: String, value: Boolean) {
        // Any key other than "showAll" sets _applying.
        if (key == "showAll") resetting.value = value else _applying.value = value
    }

    /** Makes [entry] the favourite experiment, or clears it when it is the favourite. */
    internal fun openEntry(entry: ExperimentUIState) {
        // The caller does not wait, and the work stops if the ViewModel is cleared.
        viewModelScope.launch { ExperimentsViewModelFavouriteToggle(entry, this@ExperimentsViewModel).run() }
    }

    /** Keeps [segment] as the one to force for [experiment] (null: the backend chooses). */
    internal fun saveSegment(segment: Segment?, experiment: Show) {
        // A pair with an existing name replaces that entry, and assigning a new map lets the
        // StateFlow emit.
        segmentStates.value = segmentStates.value + (experiment.experiment.name to segment)
    }

    /** Sends the picked segments to the backend. */
    internal fun forceSegments() {
        // As in openEntry, the work runs asynchronously in viewModelScope.
        viewModelScope.launch { ExperimentsViewModelForceSegments(this@ExperimentsViewModel).run() }
    }
}

/*
 * Turns one snapshot of experiment results and filter settings into the screen state. A missing
 * result gives the empty state and a failed one gives an error message; otherwise local segment
 * choices are merged in, then the rows are filtered, sorted and mapped for display.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import com.brivirel.scanner.documents.utils.toLogMessage
import com.dormevan.core.functional.Either
import com.dormevan.core.functional.EitherError
import com.dormevan.core.functional.EitherSuccess
import com.dormevan.experiments.domain.Experiment
import com.dormevan.experiments.domain.Segment
import com.dormevan.oracle.models.OracleError

/**
 * Maps the raw data into a UI state representation.
 * This class is used to prepare the data for display in the UI, filtering and sorting it as necessary.
 */
internal class ExperimentsViewModelUiState(
    private val viewModel: ExperimentsViewModel,
) {
    fun buildState(
        unfilteredResult: Either<OracleError, List<Experiment>>?,
        filteredResult: Either<OracleError, List<Experiment>>?,
        unfilteredSegmentStates: Map<String, Segment?>,
        resetting: Boolean,
        showOnlySegmented: Boolean,
        segmentNameInput: String,
        favouriteExperiment: String?,
    ): ExperimentsState {
        // While resetting, the filtered result is shown, otherwise the unfiltered one; null from
        // the chosen source means nothing has loaded yet.
        val raw =
            if (resetting) {
                filteredResult
            } else {
                unfilteredResult
            } ?: return ExperimentsUiEmpty

        if (raw is EitherError<*>) {
            return ErrorState((raw.error as OracleError).toLogMessage())
        }

        val experiments = (raw as EitherSuccess<List<Experiment>>).value

        // We remap the experiment objects for the visible list to reflect what we need.
        val experimentsWithLocalSegments =
            experiments.map {
                // Uses containsKey rather than a null check, so a name mapped to null clears that
                // experiment's segment, while names absent from the map keep theirs.
                if (unfilteredSegmentStates.containsKey(it.name)) {
                    val localSegment = unfilteredSegmentStates[it.name]
                    it.copy(segment = localSegment)
                } else {
                    it
                }
            }

        // Empty search text keeps every experiment; otherwise a case-insensitive match on the name
        // or on any segment name keeps it, so "ab" matches "Lab". The stable name sort, followed
        // by a descending sort on the favourite flag, puts the favourite first and keeps the rest
        // alphabetical.
        val segmentedOnly =
            experimentsWithLocalSegments
                .filter { experiment ->
                    segmentNameInput.isEmpty() ||
                        experiment.name.contains(segmentNameInput, ignoreCase = true) ||
                        experiment.segments.any { it.name?.contains(segmentNameInput, ignoreCase = true) == true }
                }.filter { experiment ->
                    !showOnlySegmented || experiment.segment != null
                }
                .sortedBy { it.name }
                .sortedByDescending { it.name == favouriteExperiment }
        val uiExperiments =
            segmentedOnly.map {
                // Subtitle example: a segment with index 2 and name "B" reads "2 - B".
                ExperimentUIState(
                    name = it.name,
                    segment = it.segment,
                    subtitle = if (it.segment == null) "Not segmented" else "${it.segment.index} - ${it.segment.name}",
                    allSegments = it.segments,
                    state = it.state,
                    isCompatible = it.isCompatible,
                    isFavourite = it.name == favouriteExperiment,
                )
            }
        return ExperimentsUiState(uiExperiments, resetting, showOnlySegmented, segmentNameInput)
    }
}

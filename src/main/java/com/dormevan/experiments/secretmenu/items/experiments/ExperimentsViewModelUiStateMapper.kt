/*
 * Turns the latest experiment-list results, the forced segments, two flags, the search query and
 * the favourite id into one ExperimentsBaseItem. It picks either the fallback result or the
 * primary result. While that result is null it returns the footer, and on Failure it returns an
 * error state. On Success it overlays forced segments, filters, puts the favourite first and maps
 * each experiment to an ExperimentUiState. Its parameter order matches the slots
 * ExperimentsViewModelCombineCollector unpacks.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import com.dormevan.core.functional.Failure
import com.dormevan.core.functional.Result
import com.dormevan.core.functional.Success
import com.dormevan.experiments.domain.Experiment
import com.dormevan.networking.NetworkError

/**
 * Mapper responsible to transform a list of [Experiment]s [Result] into
 * an Experiments [ExperimentsBaseItem] to be shown.
 */
internal class ExperimentsViewModelUiStateMapper {
    /**
     * Transforms a list of [Experiment]s [Result] into an Experiments [ExperimentsBaseItem] to
     * be shown.
     */
    suspend operator fun invoke(
        experimentsResult: Result<List<Experiment>, NetworkError>?,
        segmentsResult: Result<List<Experiment>, NetworkError>?,
        segmentsByExperiment: Map<String, com.dormevan.experiments.domain.Segment?>,
        fromFallback: Boolean,
        onlySegmented: Boolean,
        query: String,
        favouriteId: String,
    ): ExperimentsBaseItem {
        // Only the chosen result decides the outcome. For example, with fromFallback true and
        // segmentsResult null, the footer is returned even if experimentsResult already holds a
        // Success.
        val items: Result<List<Experiment>, NetworkError> =
            (
                if (fromFallback) {
                    segmentsResult
                } else {
                    experimentsResult
                }
            )
                ?: return ExperimentsFooterItem
        return when (items) {
            is Failure -> ExperimentsErrorState(com.bumptech.glide.d.j(items.error))
            is Success -> {
                // Content also carries fromFallback, onlySegmented and query, so the view can show
                // the active mode and filters.
                Content(
                    items =
                        items.value
                            .map { experiment ->
                                // Applying the forced segment for this experiment.
                                // The key check lets a forced None segment (null)
                                // replace the experiment's own segment.
                                experiment.copy(
                                    segment =
                                        if (experiment.name in segmentsByExperiment) {
                                            segmentsByExperiment[experiment.name]
                                        } else {
                                            // Experiments without an entry in the map keep the
                                            // segment they arrived with.
                                            experiment.segment
                                        },
                                )
                            }.mapNotNull { experiment ->
                                var shouldAddExperiment = true

                                // Filtering by search query
                                // Allows filtering against experiment name or single
                                // segment name.
                                if (query.isNotEmpty()) {
                                    // When there is a query, the default flips to exclude, and
                                    // only a case-insensitive match brings the experiment back.
                                    // For example, "check" keeps "NewCheckout", and it also keeps
                                    // any experiment offering a segment named "Checkout B".
                                    shouldAddExperiment = false
                                    // Matching checks every segment in the experiment's segments
                                    // list, not just the applied one. A segment with a null name
                                    // never matches.
                                    if (experiment.name.contains(
                                            query,
                                            ignoreCase = true,
                                        ) ||
                                        experiment.segments.any { segment ->
                                            segment.name
                                                ?.contains(
                                                    query,
                                                    ignoreCase = true,
                                                ) == true
                                        }
                                    ) {
                                        // Keep the experiment if its name or any segment name matches.
                                        shouldAddExperiment = true
                                    }
                                }

                                // We should exclude experiments with None Segment from list
                                // when onlySegmented is true.
                                if (onlySegmented && experiment.segment == null) {
                                    // This runs after the query check, so an unsegmented
                                    // experiment is dropped even if it matched the query. It sees
                                    // the segment after the forced overlay, so forcing None also
                                    // hides the experiment here.
                                    shouldAddExperiment = false
                                }
                                if (shouldAddExperiment) {
                                    experiment
                                } else {
                                    null
                                }
                            }.sortedBy { it.name } // Sorting by alpha ASC
                            .sortedBy { // Sorting by favourite
                                // sortedBy is stable, so this second sort lifts the favourite to
                                // the top and leaves the rest in alphabetical order. When
                                // favouriteId matches no name, every key is 1 and the order does
                                // not change.
                                if (it.name == favouriteId) 0 else 1
                            }.map { experiment ->
                                val isFavourite = (experiment.name == favouriteId)
                                // segmentName joins the index and the name, so index 2 named
                                // "Blue" gives "2 - Blue". A null segment shows "Not segmented".
                                ExperimentUiState(
                                    name = experiment.name,
                                    segment = experiment.segment,
                                    segmentName =
                                        experiment.segment?.let {
                                            "${it.index}" + " - ${it.name}"
                                        } ?: "Not segmented",
                                    segments = experiment.segments,
                                    state = experiment.state,
                                    isCompatible = experiment.isCompatible,
                                    isFavourite = isFavourite,
                                )
                            },
                    isFallbackModeEnabled = fromFallback,
                    cachedOnly = onlySegmented,
                    query = query,
                )
            }
        }
    }
}

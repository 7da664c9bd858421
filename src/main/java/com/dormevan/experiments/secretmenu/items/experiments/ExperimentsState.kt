package com.dormevan.experiments.secretmenu.items.experiments

/** What the experiments screen shows: nothing loaded yet, an error, or the experiments. */
internal sealed class ExperimentsState

/** Nothing loaded yet: the screen shows its loading state. */
internal object ExperimentsUiEmpty : ExperimentsState()

/**
 * The experiments to list (filtered and sorted), whether all of the app's experiments are listed,
 * whether only segmented ones are, and the search text.
 */
internal data class ExperimentsUiState(
    val filteredExperiments: List<ExperimentUIState>,
    val showAll: Boolean,
    val activeOnly: Boolean,
    val searchQuery: String,
) : ExperimentsState()

/** What the experiments screen tells the user once forced segments were sent. */
sealed interface ExperimentsEvent

/** The backend took the forced segments. */
object ForceSegmentsSucceeded : ExperimentsEvent

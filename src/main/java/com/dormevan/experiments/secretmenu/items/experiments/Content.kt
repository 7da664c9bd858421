package com.dormevan.experiments.secretmenu.items.experiments

import com.dormevan.experiments.Experiment

/**
 * Represents the content of the secret menu.
 *
 * @property experiments the list of experiments to display
 * @property showAllSegments if true, show all segments
 * @property showActiveExperiments if true, show only active experiments
 * @property searchText the current search text
 */
internal data class Content(
    val experiments: List<Experiment>,
    val showAllSegments: Boolean,
    val showActiveExperiments: Boolean,
    val searchText: String,
) : ExperimentsBaseItem()

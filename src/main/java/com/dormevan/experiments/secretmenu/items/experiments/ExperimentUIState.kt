package com.dormevan.experiments.secretmenu.items.experiments

import com.dormevan.experiments.domain.Experiment
import com.dormevan.experiments.domain.Segment

/**
 * UI representation of [com.dormevan.experiments.domain.Experiment]
 */
internal data class ExperimentUIState(
    val name: String,
    val segment: Segment?,
    val subtitle: String,
    val allSegments: List<Segment>,
    val state: Experiment.State?,
    val isCompatible: Boolean?,
    val isFavourite: Boolean,
)

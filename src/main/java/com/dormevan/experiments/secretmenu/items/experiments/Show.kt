/*
 * Wraps one experiment as a visible, clickable row in the list.
 */
package com.dormevan.experiments.secretmenu.items.experiments

internal data class Show(
    val experiment: ExperimentUIState,
) : ExperimentsItem()

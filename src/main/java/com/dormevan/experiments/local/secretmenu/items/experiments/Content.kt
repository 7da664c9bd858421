/*
 * Holds the loaded experiments and current search text as a ScreenState.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

data class Content(
    val experiments: List<ExperimentModel>,
    val searchText: String,
) : ScreenState()

/*
 * Stores one Experiment call's arguments and replays them through invoke, so the row can be held
 * as an object and recomposed later with identical inputs.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ExperimentLambda(
  private val modifier: Modifier,
  private val experiment: ExperimentUIState,
  private val selected: Boolean,
  private val onClick: () -> Unit,
  private val onLongClick: () -> Unit,
) {
  // Re-runs the Experiment composable with the captured arguments.
  @Composable
  fun invoke() {
    Experiment(modifier, experiment, selected, onClick, onLongClick)
  }
}

/*
 * Adapts one Experiment and its ExperimentsRepository to the ExperimentsInnerComposable interface,
 * so ExperimentsScreen can be shown wherever such composables are swapped in.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.Composable
import com.dormevan.experiments.Experiment
import com.dormevan.experiments.repository.ExperimentsRepository

internal class ExperimentsScreenItemComposable(
    private val experiment: Experiment,
    private val repository: ExperimentsRepository,
) : ExperimentsInnerComposable {
    @Composable
    override fun invoke() {
        ExperimentsScreen(
            experiment = experiment,
            repository = repository,
        )
    }
}

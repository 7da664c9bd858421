/*
 * Forwards each tapped entry to the view model's favourite-change handler and adds no logic of its
 * own.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import kotlin.jvm.internal.Lambda

internal class ExperimentsScreenFavouriteLambda(
    private val viewModel: ExperimentsViewModel,
) : Lambda<Unit>(1), (ExperimentEntry) -> Unit {

    override fun invoke(entry: ExperimentEntry) {
        viewModel.onChangeFavouriteExperiment(entry)
    }
}

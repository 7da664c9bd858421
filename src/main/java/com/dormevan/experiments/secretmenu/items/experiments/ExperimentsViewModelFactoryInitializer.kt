/*
 * Builds an ExperimentsViewModel from the data source and repository captured at construction and
 * ignores the CreationExtras passed in.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.lifecycle.viewmodel.CreationExtras
import com.dormevan.experiments.Experiment
import com.dormevan.experiments.repository.ExperimentsRepository

/**
 * [ExperimentsViewModel] factory initializer.
 */
internal class ExperimentsViewModelFactoryInitializer(
    private val dataSource: Experiment,
    private val repository: ExperimentsRepository,
) : (CreationExtras) -> ExperimentsViewModel {
    /**
     * Creates a new [ExperimentsViewModel].
     */
    override fun invoke(extras: CreationExtras): ExperimentsViewModel {
        // Every call returns a new instance, and all of them share the same two dependencies.
        return ExperimentsViewModel(
            dataSource,
            repository,
        )
    }
}

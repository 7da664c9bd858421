package com.dormevan.experiments.secretmenu.items.experiments

import android.content.Context

/**
 * Collects the events of [viewModel] with a collector bound to [context].
 */
internal suspend fun collectEvents(viewModel: ExperimentsViewModel, context: Context) {
    // Suspends the caller until collecting viewModel.events ends or is cancelled.
    viewModel.events.collect(ExperimentsEventCollector(context))
}

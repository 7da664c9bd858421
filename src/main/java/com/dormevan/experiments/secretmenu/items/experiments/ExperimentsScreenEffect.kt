/*
 * Suspends while it forwards each event from the view model's eventsFlow to an
 * ExperimentsCollector built with the Android context.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import android.content.Context
import com.dormevan.experiments.local.secretmenu.items.experiments.ExperimentsCollector

internal class ExperimentsScreenEffect(
    private val viewModel: ExperimentsViewModel,
    private val context: Context,
) : ExperimentsInnerEffect {
    override suspend fun run() {
        // collect returns only when the flow completes, or stops when the calling coroutine is
        // cancelled.
        viewModel.eventsFlow.collect(ExperimentsCollector(context, 1))
    }
}

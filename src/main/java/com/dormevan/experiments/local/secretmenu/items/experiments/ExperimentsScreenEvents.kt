/*
 * Suspends while collecting view model events, showing each AlertSubmitFailure as a toast such as
 * "(title, code) message"; other event types do nothing.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import android.content.Context

internal suspend fun collectExperimentsEvents(viewModel: ExperimentsViewModel, context: Context) =
    viewModel.eventFlow.collect { event ->
        when (event) {
            is AlertSubmitFailure -> {
                Toaster.toast(context, "(${event.title}, ${event.code}) ${event.message}")
            }
        }
    }

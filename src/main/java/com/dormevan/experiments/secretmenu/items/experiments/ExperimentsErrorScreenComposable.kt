/*
 * Wraps an ErrorContent so the experiments screen can render ExperimentsErrorScreen through the
 * shared ExperimentsInnerComposable interface.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.Composable

internal class ExperimentsErrorScreenComposable(
    private val error: ErrorContent,
) : ExperimentsInnerComposable {
    @Composable
    override operator fun invoke() {
        ExperimentsErrorScreen(
            error = error,
        )
    }
}

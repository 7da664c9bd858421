/*
 * Renders ExperimentsLoadingScreen through the ExperimentsInnerComposable interface, holding no
 * state.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.Composable

internal class ExperimentsLoadingScreenComposable : ExperimentsInnerComposable {
    @Composable
    override fun invoke() {
        ExperimentsLoadingScreen()
    }
}

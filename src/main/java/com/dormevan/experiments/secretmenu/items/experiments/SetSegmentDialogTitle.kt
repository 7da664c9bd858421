/*
 * Draws the dialog title as the name of the experiment held by dialogState.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SetSegmentDialogTitle(
    private val dialogState: Show,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        Text(text = dialogState.experiment.name)
    }
}

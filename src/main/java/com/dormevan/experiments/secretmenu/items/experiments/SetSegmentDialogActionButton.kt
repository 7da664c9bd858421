/*
 * Wraps a click callback as a composable that draws a Material 3 button labelled "Action" and runs
 * the callback on each click.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class SetSegmentDialogActionButton(
    private val content: () -> Unit,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        Button(
            onClick = content,
        ) {
            Text("Action")
        }
    }
}

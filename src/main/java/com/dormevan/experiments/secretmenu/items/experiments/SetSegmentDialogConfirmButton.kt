/*
 * Draws a "Confirm" button that passes segmentState's value to onSegmentSelected on click. The
 * state is read at click time, and a null selection is passed on unchanged.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dormevan.experiments.domain.Segment

internal class SetSegmentDialogConfirmButton(
    private val onSegmentSelected: (Segment?) -> Unit,
    private val segmentState: MutableState<Segment?>,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        Button(
            onClick = { onSegmentSelected(segmentState.value) },
        ) {
            Text("Confirm")
        }
    }
}

/*
 * Renders a "Confirm" button that, when pressed, passes the segment held in the shared selection
 * state to onSelect. The selection may be null.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dormevan.experiments.domain.Segment

@Composable
internal fun SegmentConfirmButton(
    onSelect: (Segment?) -> Unit,
    selectedSegment: MutableState<Segment?>
) {
    // One handler is remembered for each onSelect and state pair, so recompositions reuse it. It
    // reads the state when clicked, not when built.
    val onClick = remember(onSelect, selectedSegment) {
        SegmentConfirmClick(onSelect, selectedSegment)
    }
    Button(onClick = onClick) {
        Text("Confirm")
    }
}

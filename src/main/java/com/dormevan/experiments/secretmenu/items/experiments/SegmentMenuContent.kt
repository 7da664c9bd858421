/*
 * Fills the dropdown with one item per segment of the experiment, plus a "Default" item that
 * clears the choice. Each item writes the shared selection state and closes the menu by setting
 * menuExpanded to false.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.dormevan.experiments.domain.Segment

@Composable
internal fun ColumnScope.SegmentMenuContent(
    selectedSegment: MutableState<Segment?>,
    menuExpanded: MutableState<Boolean>,
    item: ExperimentItem
) {
    // Offer clearing the selection only when a segment is already selected
    if (selectedSegment.value != null) {
        // Clearing sets the selection to null and collapses the menu. The lambda is remembered for
        // each state pair, so recomposition keeps the same instance.
        val clearClick = remember(selectedSegment, menuExpanded) {
            {
                selectedSegment.value = null
                menuExpanded.value = false
            }
        }
        DropdownMenuItem(
            text = { Text("Default") },
            onClick = clearClick,
        )
    }
    // If segments is null the loop is skipped, leaving at most the Default item. One handler is
    // remembered for each segment.
    item.experiment.segments?.forEach { segment ->
        val onClick = remember(selectedSegment, segment, menuExpanded) {
            SegmentMenuItemClick(selectedSegment, segment, menuExpanded)
        }
        DropdownMenuItem(
            text = {
                SegmentMenuItemLabel(segment)
            },
            onClick = onClick,
        )
    }
}

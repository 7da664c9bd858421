/*
 * Renders one menu entry as "id - name", the same format the anchor field uses for the current
 * selection.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dormevan.experiments.domain.Segment

@Composable
internal fun SegmentMenuItemLabel(segment: Segment) {
    Text("${segment.id} - ${segment.name}")
}

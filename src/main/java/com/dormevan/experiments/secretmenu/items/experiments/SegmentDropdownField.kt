/*
 * Draws the anchor field of the segment picker: a bordered white row with the selected segment's
 * label on the left and a drop-down arrow on the right. It reads the shared selection state, so it
 * redraws whenever a menu item changes or clears that state.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.dormevan.experiments.domain.Segment

@Composable
internal fun SegmentDropdownField(selectedSegment: MutableState<Segment?>) {
    // The label uses the same "id - name" format as the menu items, so id 3 and name "B" give "3 -
    // B". With no selection the label is empty and only the arrow shows.
    val selectedLabel = selectedSegment.value?.let { "${it.id} - ${it.name}" } ?: ""
    Row(
        modifier = Modifier
            .background(Color.White, RectangleShape)
            .fillMaxWidth()
            .border(0.5.dp, Color.Black, RectangleShape)
            .padding(4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(selectedLabel)
        // The content description is null, so accessibility services treat the arrow as
        // decorative.
        Image(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
        )
    }
}

/*
 * Builds the body of the segment picker: a prompt, an anchor row showing the current choice, and a
 * dropdown of the experiment's segments. Two states are shared with the caller and the menu items.
 * selectedSegment holds the chosen segment, with null meaning none, and menuExpanded controls
 * whether the dropdown is open. Clicking the anchor sets menuExpanded to true, and choosing an
 * item or dismissing sets it back to false.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.window.PopupProperties
import com.dormevan.experiments.domain.Segment

@Composable
internal fun SegmentDialogContent(
    item: ExperimentItem,
    selectedSegment: MutableState<Segment?>,
    menuExpanded: MutableState<Boolean>
) {
    Column {
        Text(
            text = "Select the new segment below",
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Anchor of the menu: shows the current selection and opens the menu
            DropdownMenuItem(
                text = { SegmentDropdownField(selectedSegment) },
                onClick = { menuExpanded.value = true },
                modifier = Modifier.fillMaxWidth(),
            )
            // Dismissing the popup only closes the menu and leaves the current selection
            // unchanged. The menu items handle both the selection and closing.
            DropdownMenu(
                expanded = menuExpanded.value,
                onDismissRequest = { menuExpanded.value = false },
                modifier = Modifier.background(Color.White, RectangleShape),
                properties = PopupProperties(
                    focusable = true,
                ),
            ) {
                SegmentMenuContent(selectedSegment, menuExpanded, item)
            }
        }
    }
}

/*
 * Draws the segment picker for the dialog: a prompt, a full-width field with the current choice
 * and a drop-down arrow, and a popup menu of the experiment's segments. The caller passes in two
 * MutableState holders that drive it. expandedState opens and closes the menu.
 * selectedSegmentState holds the chosen segment, and null there means no segment is picked.
 * Tapping the field toggles the menu, picking an entry writes the selection and closes it, and
 * dismissing only closes it. Because the caller owns both states, a caller that shares
 * selectedSegmentState can read the pick once the menu has closed.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.dormevan.experiments.domain.Segment

/**
 * Only the experiment from dialogState is used here, and its allSegments list fills the menu.
 */
internal class SetSegmentDialogBody(
    private val expandedState: MutableState<Boolean>,
    private val selectedSegmentState: MutableState<Segment?>,
    private val dialogState: Show,
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        Column {
            Text(text = "Select the new segment below")
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A DropdownMenuItem serves as the clickable field, and its onClick flips
                // expandedState, so a second tap closes an open menu.
                DropdownMenuItem(
                    text = {
                        Row(
                            modifier = Modifier
                                .background(color = Color.White, shape = RectangleShape)
                                .fillMaxWidth()
                                .border(0.5.dp, Color.Gray, RectangleShape)
                                .padding(4.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Shows index and name, so a segment with index 2 and name B reads "2
                            // - B". With no selection the field is blank.
                            Text(
                                selectedSegmentState.value?.let { "${it.index} - ${it.name}" } ?: "",
                            )
                            Image(
                                painter = rememberVectorPainter(Icons.Filled.ArrowDropDown),
                                contentDescription = null,
                            )
                        }
                    },
                    onClick = { expandedState.value = !expandedState.value },
                    modifier = Modifier.fillMaxWidth(),
                )
                // The menu shows only while expandedState is true. A dismiss request sets it false
                // and leaves the selection unchanged. The popup is focusable, so it takes input
                // focus while open.
                DropdownMenu(
                    expanded = expandedState.value,
                    onDismissRequest = { expandedState.value = false },
                    modifier = Modifier
                        .background(color = Color.White, shape = RectangleShape),
                    properties = PopupProperties(
                        focusable = true,
                    ),
                ) {
                    // The reset entry appears only when a segment is selected. Picking it sets the
                    // selection back to null, which the field then shows as blank.
                    if (selectedSegmentState.value != null)
                        DropdownMenuItem(
                            text = { Text("Reset to combined mode (selected by experiment)") },
                            onClick = {
                                selectedSegmentState.value = null
                                expandedState.value = false
                            },
                        )
                    // An empty segments list leaves only the reset entry, or an empty menu if
                    // nothing is selected.
                    dialogState.experiment.allSegments.forEach {
                        // Each segment in allSegments becomes one entry, in list order. Picking an
                        // entry stores that Segment object and closes the menu.
                        DropdownMenuItem(
                            text = { Text("${it.index} - ${it.name}") },
                            onClick = {
                                selectedSegmentState.value = it
                                expandedState.value = false
                            },
                        )
                    }
                }
            }
        }
    }
}

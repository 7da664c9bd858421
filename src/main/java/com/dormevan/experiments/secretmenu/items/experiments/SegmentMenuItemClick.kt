/*
 * Click handler for one segment menu item. It stores that segment as the selection and then closes
 * the menu.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.MutableState
import com.dormevan.experiments.domain.Segment

/**
 * It keeps no state of its own and only writes the two states shared with the dialog.
 */
internal class SegmentMenuItemClick(
    private val selectedSegment: MutableState<Segment?>,
    private val segment: Segment,
    private val menuExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedSegment.value = segment
        menuExpanded.value = false
    }
}

/*
 * Click handler that passes the selection state's value at click time, possibly null, to onSelect.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.MutableState
import com.dormevan.experiments.domain.Segment

internal class SegmentConfirmClick(
    private val onSelect: (Segment?) -> Unit,
    private val selectedSegment: MutableState<Segment?>
) : () -> Unit {
    override fun invoke() {
        onSelect(selectedSegment.value)
    }
}

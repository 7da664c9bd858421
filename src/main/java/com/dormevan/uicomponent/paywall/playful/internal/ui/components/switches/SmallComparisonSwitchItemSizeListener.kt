/*
 * Placement callback that records one item's measured width at its index in a shared list. It
 * replaces the whole list so that the state write is observed.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class SmallComparisonSwitchItemSizeListener(
    private val state: MutableState<List<Int>>,
    private val index: Int
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(coords: LayoutCoordinates) {
        val width = coords.size.width
        if (state.value.size > index) {
            // A fresh copy is assigned instead of changing the list in place, because changing the
            // existing list would not count as a state write.
            val newList = state.value.toMutableList()
            newList[index] = width
            state.value = newList
        } else {
            // Pad the list with zeros so that the index exists
            val newList = state.value.toMutableList()
            // For example, a list of size 2 with index 4 gets three zeros added, giving size 5, so
            // index 4 exists.
            repeat(index - newList.size + 1) {
                newList.add(0)
            }
            newList[index] = width
            state.value = newList
        }
    }
}

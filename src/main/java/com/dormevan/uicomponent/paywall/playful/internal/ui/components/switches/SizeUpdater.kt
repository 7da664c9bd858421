/*
 * Layout callback that copies the measured pixel height and width into two shared MutableState
 * holders, so anything reading them recomposes once a new size differs from the old one.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class SizeUpdater(
    private val height: MutableState<Int>,
    private val width: MutableState<Int>
) : (LayoutCoordinates) -> Unit {
    override operator fun invoke(coords: LayoutCoordinates) {
        val size = coords.size
        height.value = size.height
        width.value = size.width
    }
}

/*
 * Holds a BoxScope along with a selected index, count, fraction, index and color, and renders
 * SelectedCheckboxCover when invoked during composition. The call is made as an extension on the
 * held scope, so it runs in that Box's scope and not in the caller's.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class SelectedCheckboxCoverContent(
    private val scope: BoxScope,
    private val selectedIndex: Int,
    private val count: Int,
    private val fraction: Float,
    private val index: Int,
    private val color: Color,
)
{
    @Composable
    operator fun invoke() {
        scope.SelectedCheckboxCover(
            selectedIndex = selectedIndex,
            count = count,
            fraction = fraction,
            index = index,
            color = color
        )
    }
}

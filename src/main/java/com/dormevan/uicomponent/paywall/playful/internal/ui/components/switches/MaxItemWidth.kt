/*
 * Works out the largest recorded item width from shared state; max() throws if that list is empty.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.runtime.MutableState

internal class MaxItemWidth(
    private val widths: MutableState<List<Int>>
) : () -> Int {
    override operator fun invoke(): Int {
        return widths.value.max()
    }
}

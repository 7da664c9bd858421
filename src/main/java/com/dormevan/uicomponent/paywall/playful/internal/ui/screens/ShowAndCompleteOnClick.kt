package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Click invocation that sets both states to true.
 */
internal class ShowAndCompleteOnClick(
    private val shownState: MutableState<Boolean>,
    private val completedState: MutableState<Boolean>,
) : () -> Unit {
    /** Sets both states to true. */
    override fun invoke() {
        // Both flags end up true together, and calling again leaves them true.
        shownState.value = true
        completedState.value = true
    }
}

package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Click invocation that sets both states to true.
 */
internal class ShowAndCompleteOnClickAlt(
    private val shownState: MutableState<Boolean>,
    private val completedState: MutableState<Boolean>,
) : () -> Unit {
    /** Sets both states to true. */
    override fun invoke() {
        // Sets shown and then completed; repeated calls change nothing once both are true.
        shownState.value = true
        completedState.value = true
    }
}

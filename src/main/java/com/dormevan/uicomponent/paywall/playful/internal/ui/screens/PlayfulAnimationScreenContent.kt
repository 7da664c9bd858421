/*
 * Holds an animation screen state, a size and two callbacks, and when invoked from composition
 * passes them unchanged to PlayfulAnimationScreen.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.dormevan.uicomponent.paywall.playful.internal.entities.AnimationScreenState
import com.dormevan.uicomponent.paywall.playful.internal.entities.ChosenBox

/**
 * Wrapper that renders the animation screen content.
 */
internal class PlayfulAnimationScreenContent(
    private val scope: BoxScope,
    private val state: AnimationScreenState,
    private val size: Float,
    private val onClick: () -> Unit,
    private val onSelect: (ChosenBox) -> Unit,
) {
    /** Renders the animation screen. */
    @Composable
    operator fun invoke() {
        // The full package path makes this call reach the top-level PlayfulAnimationScreen in this
        // package; arguments are positional, so their order must match its parameters.
        com.dormevan.uicomponent.paywall.playful.internal.ui.screens.PlayfulAnimationScreen(
            state,
            size,
            onClick,
            onSelect,
        )
    }
}

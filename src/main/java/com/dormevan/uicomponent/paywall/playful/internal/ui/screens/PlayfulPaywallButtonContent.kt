/*
 * Renders a PaywallButton labelled with the unlock call-to-action string. A tap hides the caller's
 * shared visibility flag first and then runs onClick.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dormevan.ui.component.paywall.playful.PlayfulStrings
import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons.PaywallButton

/**
 * Wrapper that renders the unlock CTA button.
 */
internal class PlayfulPaywallButtonContent(
    private val visibleState: MutableState<Boolean>,
    private val onClick: () -> Unit,
    private val state: PlayfulConfiguration,
) {
    /** Renders the paywall CTA. */
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // remember keyed on visibleState and onClick hands PaywallButton the same click lambda on
        // each recomposition, and builds a new one only when either key changes.
        PaywallButton(
            onClick = remember(visibleState, onClick) {
                {
                    // Clearing the flag before onClick means the content is already marked hidden
                    // when the caller's handler runs.
                    visibleState.value = false
                    onClick()
                }
            },
            text = stringResource(PlayfulStrings.playful_unlock_ft_animated_ui_cta),
        )
    }
}

/*
 * Composes PlayfulLottie on the stored BoxScope, passing the animation state, resource id and
 * click callback through unchanged.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.dormevan.uicomponent.paywall.playful.internal.entities.AnimationScreenState

/**
 * Wrapper that renders [PlayfulLottie].
 */
internal class PlayfulLottieContent(
    private val scope: BoxScope,
    private val state: AnimationScreenState,
    private val resId: Int,
    private val onClick: () -> Unit,
) {
    /** Renders [PlayfulLottie] in [scope]. */
    @Composable
    operator fun invoke() {
        // PlayfulLottie is called on the stored scope, so it runs as a BoxScope extension inside
        // whichever Box created that scope.
        scope.PlayfulLottie(
            state,
            resId,
            onClick,
        )
    }
}

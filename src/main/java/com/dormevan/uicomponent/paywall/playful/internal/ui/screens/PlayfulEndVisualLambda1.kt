/*
 * Builds the end-screen visual by stacking three layers in a full-size BoxWithConstraints. Later
 * children draw on top, so the accent glow sits behind a playing star animation, and a paused,
 * cropped confetti animation lies over both.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.dormevan.ui.component.paywall.playful.PlayfulAnimationResources
import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.LottieAnimation

@Composable
internal fun PlayfulEndVisualContent(state: PlayfulConfiguration) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Glow needs the BoxWithConstraints scope to read maxWidth. The accent colour is halved in
        // alpha, and the circle is centred 80px right of the horizontal middle at the top edge.
        Glow(color = state.accentColor.copy(alpha = 0.5f), horizontalOffset = 80f, blurRadius = 50f)
        LottieAnimation(
            animationResId = PlayfulAnimationResources.playful_d_paywall_star,
            modifier = Modifier.align(Alignment.Center),
            isPlaying = true,
        )
        // Because isPlaying is false, the confetti stays on its current frame. Crop scales it to
        // cover the whole box.
        LottieAnimation(
            animationResId = PlayfulAnimationResources.confetti,
            modifier = Modifier.align(Alignment.Center),
            isPlaying = false,
            contentScale = ContentScale.Crop,
        )
    }
}

/*
 * Holds LottieAnimation arguments so they can be passed around as a single composable callable,
 * with seed forwarded unchanged alongside the playback and scaling options.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

private class LottieRestartContent(
    private val seed: Int,
    private val modifier: Modifier,
    private val isPlaying: Boolean,
    private val restartOnPlay: Boolean,
    private val contentScale: ContentScale,
    private val onFinish: () -> Unit,
) {
    /**
     * Each invocation forwards every stored field to LottieAnimation, including the seed and the
     * onFinish callback.
     */
    @Composable
    operator fun invoke() {
        LottieAnimation(
            modifier = modifier,
            isPlaying = isPlaying,
            restartOnPlay = restartOnPlay,
            contentScale = contentScale,
            onFinish = onFinish,
            seed = seed,
        )
    }
}

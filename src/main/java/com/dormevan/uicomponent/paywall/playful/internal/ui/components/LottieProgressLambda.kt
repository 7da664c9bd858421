/*
 * Function object that reads the Compose State on each call, so callers always see its current
 * progress value.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components

import androidx.compose.runtime.State

private class LottieProgressLambda(private val progress: State<Float>) : () -> Float {
    override fun invoke(): Float = progress.value
}

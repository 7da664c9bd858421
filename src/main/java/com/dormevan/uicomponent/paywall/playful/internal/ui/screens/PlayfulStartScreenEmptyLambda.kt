package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.runtime.Composable

/**
 * Singleton object holding lambda expressions for the Playful paywall screen empty state.
 */
internal object PlayfulStartScreenEmptyLambda {
    /**
     * Draws nothing; fills a composable slot that needs no content.
     */
    val emptyLambda: @Composable () -> Unit = {
    }
}

package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

/**
 * Singleton object holding lambda expressions for the Playful paywall screen preview.
 */
internal object PlayfulStartScreenPreviewClickLambda {
    /**
     * No-op click handler, so preview taps have no effect.
     */
    val clickLambda: () -> Unit = {}
}

package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.runtime.Composable

/**
 * Singleton object holding lambda expressions for the Playful paywall screen preview.
 */
internal object PlayfulStartScreenPreviewLambda {
    /**
     * Fixed sample inputs: seven days left, close button hidden, and callbacks that do nothing.
     */
    val PlayfulStartScreenPreviewLambda: @Composable () -> Unit = {
        PlayfulStartScreen(
            daysLeft = 7,
            onClose = { },
            shouldShowCloseButton = false,
            screenContinueLambda = {},
        )
    }
}

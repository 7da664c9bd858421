/*
 * Captures a subscription, an action callback and a loading flag, and renders
 * PlayfulEndScreenMainContent with them when invoked as a composable.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components

import androidx.compose.runtime.Composable
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity

private class PlayfulEndScreenRecompose(
    private val subscription: SubscriptionEntity,
    private val onAction: () -> Unit,
    private val isLoading: Boolean,
) {
    @Composable
    operator fun invoke() {
        PlayfulEndScreenMainContent(
            subscription = subscription,
            onAction = onAction,
            isLoading = isLoading,
        )
    }
}

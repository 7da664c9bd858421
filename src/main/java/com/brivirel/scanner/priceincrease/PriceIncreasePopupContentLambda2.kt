/*
 * Renders PriceIncreasePopupContent with the modifier, state, dismiss callback and review callback
 * captured at construction, passing each through unchanged whenever invoke runs in composable
 * code.
 */
package com.brivirel.scanner.priceincrease

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PriceIncreasePopupContentLambda2(
    private val modifier: Modifier,
    private val state: PopupContentState,
    private val onDismiss: () -> Unit,
    private val onReviewClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        PriceIncreasePopupContent(
            modifier = modifier,
            state = state,
            onDismiss = onDismiss,
            onReviewClick = onReviewClick,
        )
    }
}

/*
 * Renders ReviewSubscriptionText with the captured modifier and review callback, forwarding both
 * unchanged each time invoke is called from composable code.
 */
package com.brivirel.scanner.priceincrease

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ReviewSubscriptionTextLambda2(
    private val modifier: Modifier,
    private val onReviewClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ReviewSubscriptionText(
            modifier = modifier,
            onReviewClick = onReviewClick,
        )
    }
}

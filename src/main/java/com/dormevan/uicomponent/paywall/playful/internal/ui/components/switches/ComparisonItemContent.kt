/*
 * Holds a modifier, a selection flag, a subscription item and a click callback, and renders
 * ComparisonItem with them when invoked during composition; isSelected is passed on as
 * ComparisonItem's isHighlighted argument.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity

class ComparisonItemContent(
    private val modifier: Modifier,
    private val isSelected: Boolean,
    private val item: SubscriptionEntity,
    private val onClick: () -> Unit
)
{
    @Composable
    operator fun invoke() {
        ComparisonItem(
            modifier = modifier,
            isHighlighted = isSelected,
            item = item,
            onClick = onClick
        )
    }
}

/*
 * LaunchedEffect block that animates the shared cover offset to the selected item's slot, using
 * the measured width as it stands when the block runs.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity
import kotlinx.coroutines.CoroutineScope

internal class SmallComparisonSwitchLabelEffect(
    private val index: Int,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val progressState: MutableState<Int>,
    private val items: List<SubscriptionEntity>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Float division keeps fractional slot widths: a width of 301 with 2 items at index 1
        // gives 150.5. While the width is still 0, the target is 0.
        val animateTarget = progressState.value.toFloat() / items.size * index
        animatable.animateTo(animateTarget)
    }
}

/*
 * Coroutine block launched on a click. It animates the cover offset to the clicked item's slot,
 * and that item's index arrives as itemCount.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity
import kotlinx.coroutines.CoroutineScope

internal class SmallComparisonSwitchProgressEffect(
    private val itemCount: Int,
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val progressState: MutableState<Int>,
    private val items: List<SubscriptionEntity>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Offset of the clicked item: width of one slot times its index
        val progress = progressState.value.toFloat() / items.size * itemCount
        // Starting animateTo cancels any animation already running on this Animatable, so a later
        // click or the LaunchedEffect takes over mid-motion. For example, a width of 360 with 3
        // items and itemCount 2 gives 240.
        animatable.animateTo(progress)
    }
}

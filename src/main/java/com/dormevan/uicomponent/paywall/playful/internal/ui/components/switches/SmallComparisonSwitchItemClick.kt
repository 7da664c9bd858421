/*
 * Click handler for one item. It reports its index through onSelect, then launches a progress
 * effect in the given coroutine scope. That effect animates the shared cover offset to this item's
 * slot, computed from the measured width held in progressState.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SmallComparisonSwitchItemClick(
    private val onSelect: (Int) -> Unit,
    private val index: Int,
    private val scope: CoroutineScope,
    private val progressState: MutableState<Int>,
    private val items: List<SubscriptionEntity>,
    private val animatable: Animatable<Float, AnimationVector1D>
) : () -> Unit {
    override operator fun invoke() {
        // onSelect runs first and synchronously. The animation below does not wait for the parent
        // to pass the new selectedIndex back.
        onSelect(index)
        scope.launch(
            block = SmallComparisonSwitchProgressEffect(
                itemCount = index,
                animatable = animatable,
                progressState = progressState,
                items = items
            )
        )
    }
}

/*
 * Holds a subscription list, the selected index and a selection callback. When invoked during
 * composition, it renders SmallComparisonSwitch with them, passing selectedIndex and onSelect
 * under that function's parameter names.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.runtime.Composable
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity

class SmallComparisonSwitchWrapper(
    private val items: List<SubscriptionEntity>,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit
) {
    @Composable
    operator fun invoke() {
        SmallComparisonSwitch(
            items = items,
            selectedItemIndex = selectedIndex,
            onItemSelected = onSelect,
        )
    }
}

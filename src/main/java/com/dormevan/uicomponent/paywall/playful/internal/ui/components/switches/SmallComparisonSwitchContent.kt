/*
 * Lays out a row of subscription comparison items on top of a highlight cover that slides to the
 * selected item. Layout callbacks feed measurements into remembered state: the outer box's size
 * goes into height and width, and each item's width goes into itemSizes, whose maximum becomes
 * every item's minimum width. The animatable holds the cover's horizontal offset in pixels. A
 * click calls onSelect and starts the animation at once, and the LaunchedEffect animates the cover
 * again whenever selectedIndex or the measured width changes. Both targets are the width divided
 * by the item count, times the index.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity

internal class SmallComparisonSwitchContent(
    private val items: List<SubscriptionEntity>,
    private val configuration: PlayfulConfiguration,
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Cover offset in pixels; it starts at 0 and only the click handler and the LaunchedEffect
        // move it.
        val animatable = remember { Animatable(0f) }
        val height = remember { mutableStateOf(0) }
        val width = remember { mutableStateOf(0) }
        // Holds one width per item, all starting at zero. The list is not rebuilt if items later
        // grows; the size listener handles that by padding the list.
        val itemSizes = remember { mutableStateOf(List(items.size) { 0 }) }
        // derivedStateOf reruns MaxItemWidth only when itemSizes changes, and it notifies readers
        // only when the maximum itself changes. With an empty items list, max() would throw.
        val maxWidth = remember { derivedStateOf(MaxItemWidth(itemSizes)) }

        // onGloballyPositioned comes after the padding, so width and height describe the area
        // inside the 2.dp inset. The offset math divides that area among the items.
        val outlineModifier = Modifier
            .padding(2.dp)
            .onGloballyPositioned(
                SizeUpdater(
                    height = height,
                    width = width
                ),
            )
        // The cover is drawn first so that the Row of items paints over it.
        Box(
            modifier = outlineModifier
        ) {
            SelectedCheckboxCover(
                width = width.value,
                height = height.value,
                positionOffset = animatable.value,
                itemCount = items.size,
                cardColor = configuration.contentColor,
            )
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.Transparent, shape = RectangleShape),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This scope is tied to the composition, so animations started by clicks are
                // cancelled when the switch leaves the composition.
                val coroutineScope = rememberCoroutineScope()
                items.forEachIndexed { index, item ->
                    val sizeListener = remember(itemSizes, index) {
                        SmallComparisonSwitchItemSizeListener(
                            state = itemSizes,
                            index = index
                        )
                    }
                    // Each item is at least as wide as the widest measured item. maxWidth is in
                    // pixels, so it is converted to dp with the current density. For example,
                    // measured widths 80, 120 and 95 give every item a minimum of 120px.
                    ComparisonItem(
                        modifier = Modifier
                            .onPlaced(sizeListener)
                            .defaultMinSize(minWidth = with(LocalDensity.current) { maxWidth.value.toDp() }),
                        isHighlighted = selectedIndex == index,
                        item = item,
                        onClick = SmallComparisonSwitchItemClick(
                            onSelect = onSelect,
                            index = index,
                            scope = coroutineScope,
                            progressState = width,
                            items = items,
                            animatable = animatable
                        )
                    )
                }
            }
        }
        // Keyed on selectedIndex and the measured width, so it reruns once layout reports a width
        // and whenever selectedIndex changes.
        LaunchedEffect(
            key1 = selectedIndex,
            key2 = width.value,
            block = SmallComparisonSwitchLabelEffect(
                index = selectedIndex,
                animatable = animatable,
                progressState = width,
                items = items
            )
        )
    }

}

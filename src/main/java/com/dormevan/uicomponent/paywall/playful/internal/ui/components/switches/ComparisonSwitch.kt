/*
 * Draws a pill-shaped period switch for a paywall, with colors and text style read from
 * LocalPlayfulConfiguration. SmallComparisonSwitch gives the pill container and passes the items,
 * the selected index and the selection callback to a content builder. SelectedCheckboxCover draws
 * a filled pill, sized and shifted in pixels inside a Box, to mark the selected place.
 * ComparisonItem is one clickable, transparent label whose text follows the subscription period
 * and whose color follows the highlight flag.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormevan.monopoly.PeriodTimeUnit
import com.dormevan.ui.component.paywall.playful.PlayfulStrings
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity

/**
 * Outer container of the switch: a flat card whose background is the switch background color, so
 * only the inner content shows the selection.
 */
@Composable
fun SmallComparisonSwitch(
    items: List<SubscriptionEntity>,
    selectedItemIndex: Int,
    onItemSelected: (Int) -> Unit
) {
    val configuration = LocalPlayfulConfiguration.current
    Card(
        // 50% corners, i.e. a pill shape
        shape = RoundedCornerShape(CornerSize(50)),
        colors = CardDefaults.cardColors(
            containerColor = configuration.switchConfiguration.backgroundColor
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // SmallComparisonSwitchContent returns a function, which is called at once with the card's
        // content scope so that it lays out inside this card.
        SmallComparisonSwitchContent(
            items = items,
            configuration = configuration,
            selectedIndex = selectedItemIndex,
            onSelect = onItemSelected
        )(this)
    }
}

/**
 * Has no content of its own: it is a colored pill that sits behind an item. It needs a BoxScope
 * because it aligns to the box's start edge.
 */
@Composable
fun BoxScope.SelectedCheckboxCover(
    width: Int,
    height: Int,
    positionOffset: Float,
    itemCount: Int,
    cardColor: Color
) {
    // The pixel height is split evenly by itemCount, which must not be zero. For example, at
    // density 2, height 120 px and itemCount 2 give 60.dp / 2 = 30.dp.
    Card(
        colors = CardDefaults.cardColors(
            containerColor = cardColor
        ),
        shape = RoundedCornerShape(CornerSize(50)),
        // Sizes and offset are given in pixels
        modifier = Modifier
            .width(with(LocalDensity.current) { width.toDp() })
            .height(with(LocalDensity.current) { height.toDp() } / itemCount)
            .offset(x = with(LocalDensity.current) { positionOffset.toDp() })
            .align(Alignment.CenterStart)
    ) {
    }
}

/**
 * One label of the switch. The caller's modifier sets its size and place, and a tap only calls
 * onClick.
 */
@Composable
fun ComparisonItem(
    modifier: Modifier,
    isHighlighted: Boolean,
    item: SubscriptionEntity,
    onClick: () -> Unit
) {
    val configuration = LocalPlayfulConfiguration.current
    // The clip comes before clickable, so the touch feedback stays inside the pill shape and does
    // not fill the whole rectangle.
    Box(
        modifier = modifier
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(CornerSize(50))
            )
            .clip(
                RoundedCornerShape(CornerSize(50))
            )
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // Only YEAR gets the yearly title. WEEK and every other time unit fall back to the weekly
        // title.
        Text(
            text = when (item.period.timeUnit) {
                PeriodTimeUnit.WEEK -> stringResource(PlayfulStrings.paywall_weekly_title)
                PeriodTimeUnit.YEAR -> stringResource(PlayfulStrings.paywall_yearly_title)
                else -> stringResource(PlayfulStrings.paywall_weekly_title)
            },
            modifier = Modifier
                .padding(
                    horizontal = 20.dp,
                    vertical = 8.dp
                ),
            textAlign = TextAlign.Center,
            color = if (isHighlighted)
                configuration.switchConfiguration.selectedTextColor
            else
                configuration.contentColor,
            style = configuration.switchConfiguration.textStyle
        )
    }
}

/*
 * Builds the end screen of the playful paywall in Jetpack Compose. A full-size Box stacks, in
 * order, a top-aligned column, a close icon and, only while closing is being confirmed, a
 * free-trial dialog. The column holds a restore button or a placeholder, an optional product
 * switch, a half-width visual and the selected product's main content. The screen keeps no state
 * of its own: it reads selectedProductIndex and isConfirmingClose from state and sends every user
 * action out through the callbacks. Glow paints a radial gradient centred on the constraints of
 * the box that calls it.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dormevan.uicomponent.paywall.playful.internal.entities.PlayfulViewState
import com.dormevan.uicomponent.paywall.playful.SubscriptionEntity
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.PlayfulEndScreenMainContent
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons.PaywallCloseIcon
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons.RestorePurchaseButton
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.dialog.FreeTrialAlertDialog
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches.SmallComparisonSwitch

@Composable
internal fun PlayfulEndScreen(
    state: PlayfulViewState,
    items: List<SubscriptionEntity>,
    enabled: Boolean,
    onProductSelected: (Int) -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onFreeTrialClick: () -> Unit,
    onFreeTrialDismiss: () -> Unit,
    onRestoreClick: (() -> Unit)?,
) {
    val selectedProductIndex = state.selectedProductIndex
    Box(
        modifier =
            Modifier
                .fillMaxSize(),
    ) {
        // top area for the end screen: top buttons and toggle between products
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Restore is offered only when a callback is supplied.
            if (onRestoreClick != null) {
                RestorePurchaseButton(
                    onRestoreClick = onRestoreClick,
                )
            } else {
                // Without the button, this 48 dp spacer keeps the switch and content at the same
                // height as when the button is shown.
                Spacer(modifier = Modifier.size(48.dp)) // Height of button
            }

            // The switch appears only for two or more products, because a single product has
            // nothing to toggle.
            if (items.size > 1) {
                SmallComparisonSwitch(
                    items = items,
                    selectedItemIndex = selectedProductIndex,
                    onItemSelected = onProductSelected,
                )
            }

            PlayfulEndVisual()

            // getOrNull returns null for an index outside the list, for example index 2 with two
            // items or any index with an empty list, and in that case no main content is drawn.
            val currProduct = items.getOrNull(selectedProductIndex)
            if (currProduct != null) {
                PlayfulEndScreenMainContent(
                    subscription = currProduct,
                    onAction = onPrimaryClick,
                    isLoading = enabled,
                )
            }
        }

        // This is declared after the Column in the same Box, so it draws on top of it at the
        // top-start corner. The status bar padding keeps it below the system bar.
        PaywallCloseIcon(
            onClick = onSecondaryClick,
            modifier = Modifier.statusBarsPadding().padding(start = 8.dp, top = 4.dp),
            contentPadding = PaddingValues(12.dp),
        )
        // The "no" answer goes to onFreeTrialClick. The "yes" answer goes to onPrimaryClick, the
        // same action as the main content's button. Dismissal goes to onFreeTrialDismiss.
        if (state.isConfirmingClose) {
            FreeTrialAlertDialog(
                onNoClick = onFreeTrialClick,
                onDismiss = {
                    onFreeTrialDismiss()
                },
                onYesClick = {
                    onPrimaryClick()
                },
            )
        }
    }
}

/**
 * This must be called inside a BoxWithConstraints, because the centre comes from maxWidth and
 * maxHeight. For a 200 by 400 dp box with horizontalOffset 20 dp, the centre is (120 dp, 200 dp),
 * converted to pixels with the current density.
 */
@Composable
internal fun BoxWithConstraintsScope.Glow(
    color: Color,
    blurRadius: Dp,
    horizontalOffset: Dp = 0.dp,
    verticalOffset: Dp = 0.dp,
) {
    val density = LocalDensity.current
    // These two stops fade from full colour at the centre to transparent at blurRadius, and the
    // area beyond that radius is left transparent.
    val colorStops = listOf(color, Color.Transparent)
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    brush =
                        Brush.radialGradient(
                            colors = colorStops,
                            center =
                                Offset(
                                    with(density) { (maxWidth / 2 + horizontalOffset).toPx() },
                                    with(density) { (maxHeight / 2 + verticalOffset).toPx() },
                                ),
                            radius = with(density) { blurRadius.toPx() },
                        ),
                ),
    )
}

@Composable
internal fun PlayfulEndVisual() {
    // The configuration is read from the composition local here and passed down explicitly, so a
    // provider must exist higher in the tree.
    val config = LocalPlayfulConfiguration.current

    // This takes half of the parent's width. BoxWithConstraints supplies its measured constraints
    // to the content lambda.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth(0.5f).fillMaxHeight()) {
        PlayfulEndVisualContent(config)
    }
}

package com.dormevan.uicomponent.paywall.playful

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import com.brivirel.scanner.documents.utils.toDays
import com.dormevan.uicomponent.paywall.playful.internal.entities.AnimationState
import com.dormevan.uicomponent.paywall.playful.internal.entities.EndState
import com.dormevan.uicomponent.paywall.playful.internal.entities.StartState
import com.dormevan.uicomponent.paywall.playful.internal.ui.screens.PlayfulAnimationScreen
import com.dormevan.uicomponent.paywall.playful.internal.ui.screens.PlayfulEndScreen
import com.dormevan.uicomponent.paywall.playful.internal.ui.screens.PlayfulStartScreen

/**
 * Screen composable for the Playful paywall.
 * @param configuration the style configuration for the screen
 * @param viewModel the viewModel used by the screen
 * @param items the list of plans to display in the screen
 * @param onItemSelected the lambda to trigger when the user selects a plan
 * @param onRestoreClicked the lambda to trigger when the user wants to restore purchases
 * @param onDismissClicked the lambda to trigger when the user wants to close the screen
 * @param isPurchaseEnabled true if purchases are enabled
 * @param showClosingAlert determines if the alert should be shown when the user tries to close the screen
 * @param content composable displayed in the start screen
 */
@Composable
internal fun PlayfulUiScreen(
    configuration: PlayfulConfiguration,
    viewModel: PlayfulViewModel,
    items: List<SubscriptionEntity>,
    onItemSelected: (productId: String) -> Unit,
    onRestoreClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    isPurchaseEnabled: Boolean,
    showClosingAlert: Boolean,
    content: @Composable () -> Unit,
) {
    // Collecting the view-model state here recomposes the screen on every change, and the
    // animation phase picks which screen is shown.
    val state = viewModel.state.collectAsState().value

    // The gradient runs from the top colour to transparent, so lower down only the plain
    // background colour underneath shows.
    val gradientBrush = Brush.verticalGradient(
        listOf(
            configuration.gradientTopColor,
            Color.Transparent,
        ),
    )

    // The screens below read the configuration through LocalPlayfulConfiguration.
    CompositionLocalProvider(LocalPlayfulConfiguration provides configuration) {
        // BoxWithConstraints exposes maxHeight, which the game screen needs. The plain colour is drawn
        // first and the gradient over it, both before the system-bar padding so they fill behind the
        // bars.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(configuration.backgroundColor, shape = RectangleShape)
                .background(gradientBrush)
                .systemBarsPadding(),
        ) {
            when (state.animationState) {
                is StartState -> {
                    // Free trial length of the last plan, or 0 when it has none
                    val trialDays =
                        items.lastOrNull()?.freeTrialPeriod?.let {
                            it.toDays()
                        } ?: 0

                    PlayfulStartScreen(
                        selectedIndex = trialDays,
                        onContinue = viewModel::advanceStep,
                        isLoading = !isPurchaseEnabled,
                        content = content,
                    )
                }

                is AnimationState -> {
                    // The branch already guarantees an in-game state. maxHeight.value is the available height as
                    // a plain number in dp.
                    PlayfulAnimationScreen(
                        animationState = state.animationState as AnimationState,
                        clickableAreaHeight = this.maxHeight.value,
                        onClick = viewModel::advanceStep,
                        onSelect = viewModel::onBoxChosen,
                    )
                }

                is EndState -> {
                    // With showClosingAlert, tapping close does not dismiss directly. It goes through
                    // the view model's closing alert, and dismissal goes through onDismissClicked.
                    PlayfulEndScreen(
                        state = state,
                        items = items,
                        enabled = isPurchaseEnabled,
                        onProductSelected = viewModel::onSubscriptionClicked,
                        onPrimaryClick = { onItemSelected(items[state.selectedProductIndex].productId) },
                        onSecondaryClick = if (showClosingAlert) viewModel::toggleLoading else onDismissClicked,
                        onFreeTrialClick = onDismissClicked,
                        onFreeTrialDismiss = viewModel::toggleLoading,
                        onRestoreClick = onRestoreClicked,
                    )
                }
            }
        }
    }
}

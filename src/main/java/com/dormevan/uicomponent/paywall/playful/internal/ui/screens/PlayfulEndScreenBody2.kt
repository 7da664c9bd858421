/*
 * Declares the end-screen entry point, which takes the view state, the plan durations, a loading
 * flag, an item-selection callback and five confirm or dismiss callbacks; as written its body
 * draws nothing.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.runtime.Composable
import com.dormevan.uicomponent.paywall.playful.internal.entities.PlayfulViewState

@Composable
internal fun PlayfulEndScreen(
    remoteConfiguration: PlayfulViewState,
    items: List<PlanDuration>,
    isLoading: Boolean,
    onItemSelected: (Int) -> Unit,
    onPrimaryConfirmAction: () -> Unit,
    onPrimaryDismissAction: () -> Unit,
    onSecondaryConfirmAction: () -> Unit,
    onSecondaryDismissAction: () -> Unit,
    onTertiaryConfirmAction: () -> Unit,
) {

}

/*
 * Declares the start screen's signature, with selection, continue, loading and content parameters.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.runtime.Composable

@Composable
internal fun PlayfulStartScreen(
    selectedIndex: Int,
    onContinue: () -> Unit,
    isLoading: Boolean,
    content: @Composable () -> Unit,
) {
}

package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.runtime.Composable

/**
 * Composable function to build the contents of a [SecretMenuScreen] composable.
 *
 * @param content The composable content to display.
 */
internal fun SecretMenuScreenContentSlot(
    content: @Composable () -> Unit,
): @Composable () -> Unit = {
    content()
}

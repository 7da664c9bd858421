/*
 * Draws a menu item's title as black text.
 */
package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuItemUIState

/**
 * The color is fixed, so it does not follow the theme's color scheme.
 */
@Composable
internal fun SecretMenuItemTitle(state: SecretMenuItemUIState) = Text(
    text = state.title,
    color = Color.Black
)

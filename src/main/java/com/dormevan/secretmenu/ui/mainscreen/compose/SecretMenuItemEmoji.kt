/*
 * Shows a menu item's header emoji as plain text.
 */
package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuItemUIState

/**
 * No color or style is set, so defaults apply.
 */
@Composable
internal fun SecretMenuItemEmoji(state: SecretMenuItemUIState) = Text(
    text = state.headerEmoji
)

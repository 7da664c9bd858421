/*
 * Picks the trailing element of a menu item row from its content state: a custom composable, an
 * arrow, or nothing for None and any other content.
 */
package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.dormevan.secretmenu.ui.mainscreen.states.CustomIcon
import com.dormevan.secretmenu.ui.mainscreen.states.IconStates
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuItemUIState

/**
 * A CustomIcon renders its own composable in place of a standard icon.
 */
@Composable
internal fun SecretMenuItemTrailingIcon(state: SecretMenuItemUIState) = when (val icon = state.content) {
    is CustomIcon ->  icon.composable()
    IconStates.None -> {}
    IconStates.Arrow -> {
        // The arrow is mirrored automatically in right-to-left layouts.
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            contentDescription = ""
        )
    }
    else -> {}
}

package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.runtime.Composable
import com.dormevan.secretmenu.ui.mainscreen.states.MenuSection

/**
 * Composable function to wrap the [SecretMenuScreenContent] composable.
 *
 * @param sections The list of [MenuSection] to display.
 * @param onItemClick The callback to invoke when an item is clicked.
 */
internal fun SecretMenuScreenContentWrapper(
    sections: List<MenuSection>,
    onItemClick: (String) -> Unit
): @Composable () -> Unit {
    // Nothing is composed here. sections and onItemClick are captured now and passed on only when
    // the returned lambda is invoked.
    return {
        SecretMenuScreenContent(
            sections = sections,
            onItemClick = onItemClick
        )
    }
}

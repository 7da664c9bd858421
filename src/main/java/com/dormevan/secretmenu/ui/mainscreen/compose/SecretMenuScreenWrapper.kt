package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuHeaderUIState

/**
 * Composable function to wrap the [SecretMenuScreen] composable.
 *
 * @param modifier The modifier to apply to the screen.
 * @param state The [SecretMenuHeaderUIState] to display.
 * @param onBackClick The callback to invoke when the back button is clicked.
 * @param actions The callback to invoke when the close button is clicked.
 * @param content The composable content to display.
 */
internal fun SecretMenuScreenWrapper(
    modifier: Modifier,
    state: SecretMenuHeaderUIState,
    onBackClick: () -> Unit,
    actions: () -> Unit,
    content: @Composable () -> Unit
): @Composable () -> Unit {
    // content is forwarded as is. Only SecretMenuScreen decides where it is composed, once the
    // returned lambda is invoked.
    return {
        SecretMenuScreen(
            modifier = modifier,
            state = state,
            onBackClick = onBackClick,
            actions = actions,
            content = content
        )
    }
}

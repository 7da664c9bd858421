package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuHeaderUIState

/**
 * Composable function to wrap the [SecretMenuScreenHeader] composable.
 *
 * @param modifier The modifier to apply to the header.
 * @param state The [SecretMenuHeaderUIState] to display.
 * @param onBackClick The callback to invoke when the back button is clicked.
 * @param actions The callback to invoke when the close button is clicked.
 */
internal fun SecretMenuScreenHeaderWrapper(
    modifier: Modifier,
    state: SecretMenuHeaderUIState,
    onBackClick: () -> Unit,
    actions: () -> Unit
): @Composable () -> Unit {
    // The modifier, state and callbacks are captured unchanged. SecretMenuScreenHeader runs only
    // when the returned lambda is invoked.
    return {
        SecretMenuScreenHeader(
            modifier = modifier,
            header = state,
            onBackClick = onBackClick,
            onCloseClick = actions
        )
    }
}

/*
 * Composable frame for the secret menu. It draws a white column with the header built from the
 * header state on top and the caller's content below it inside a white Surface.
 */
package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.layout.Column
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuHeaderUIState

@Composable
internal fun SecretMenuScreen(
    modifier: Modifier = Modifier,
    state: SecretMenuHeaderUIState,
    onBackClick: () -> Unit,
    onItemClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.background(
            color = Color.White,
            shape = RectangleShape,
        ),
    ) {
        // The header gets a fresh Modifier, so the caller's modifier only styles the outer Column.
        SecretMenuScreenHeader(Modifier, state, onItemClick, onBackClick)

        Surface(
            color = Color.White,
        ) {
            content()
        }
    }
}

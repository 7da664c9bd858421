package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuHeaderUIState

/**
 * Composable function to build the contents of a [SecretMenuScreenHeader] composable.
 *
 * @param modifier The modifier to apply to the content.
 * @param state The [SecretMenuHeaderUIState] to display.
 * @param onBackClick The callback to invoke when the back button is clicked.
 * @param actions The callback to invoke when the close button is clicked.
 */
internal fun SecretMenuScreenHeaderContent(
    modifier: Modifier,
    state: SecretMenuHeaderUIState,
    onBackClick: () -> Unit,
    actions: () -> Unit
): @Composable () -> Unit {
    return {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A hidden back button leaves no placeholder, so the weighted title then spans from
            // the start edge up to the close button.
            if (state.shouldShowBackButton) {
                SimpleButton(
                    icon = Icons.AutoMirrored.Filled.ArrowBack,
                    onClick = onBackClick
                )
            }

            // longer titles get a different text size
            val textSize = when {
                // The longest-title check must come first, since any title of 20 or more
                // characters also passes the check below. A 15-character title gets titleSmall's
                // size, a 25-character one labelMedium's, and a 5-character one titleMedium's.
                state.title.length >= 20 -> MaterialTheme.typography.labelMedium.fontSize
                state.title.length >= 10 -> MaterialTheme.typography.titleSmall.fontSize
                else -> MaterialTheme.typography.titleMedium.fontSize
            }

            // fontSize overrides the size in style, so style only contributes the bold weight.
            // weight(1f) gives the title all width left between the buttons.
            Text(
                text = state.title,
                modifier = Modifier.weight(1f).alignByBaseline(),
                color = Color.Black,
                fontSize = textSize,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )

            // The close button is always shown, whatever the state.
            SimpleButton(
                icon = Icons.Filled.Close,
                onClick = actions
            )
        }
    }
}

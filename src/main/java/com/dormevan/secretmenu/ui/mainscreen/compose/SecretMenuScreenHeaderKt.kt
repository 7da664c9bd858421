/*
 * Draws the screen's top bar in one row: an optional back button, a bold, centred title that takes
 * the remaining width, and a close button that is always shown. Both buttons call back into the
 * caller and keep no state of their own. The title's font size is picked from its character count,
 * so longer titles shrink instead of squeezing the buttons. All values come from
 * SecretMenuHeaderUIState, so the bar changes only when the caller supplies a new state.
 */
package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuHeaderUIState

@Composable
internal fun SecretMenuScreenHeader(
    modifier: Modifier = Modifier,
    header: SecretMenuHeaderUIState,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When the back button is hidden, the title's centred text is measured from the row's
        // start edge rather than from after a button.
        if (header.shouldShowBackButton) {
            SimpleButton(icon = Icons.AutoMirrored.Filled.ArrowBack, onClick = onBackClick)
        }
        Text(
            text = header.title,
            modifier = Modifier.weight(1f).alignByBaseline(),
            color = Color.Black,
            // Longer titles get a smaller font size
            fontSize = when {
                // The fontSize argument overrides the size from style, so only the weight comes
                // from titleLarge. For example, a 25-character title uses titleSmall, 12
                // characters uses titleMedium and 9 characters uses titleLarge.
                header.title.length >= 20 -> MaterialTheme.typography.titleSmall.fontSize
                header.title.length in 10..19 -> MaterialTheme.typography.titleMedium.fontSize
                else -> MaterialTheme.typography.titleLarge.fontSize
            },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge.copy(
                fontWeight = FontWeight.Bold
            ),
        )
        SimpleButton(icon = Icons.Default.Close, onClick = onCloseClick)
    }
}

/**
 * This is an icon-only text button. The RowScope receiver limits it to use inside a Row. Its null
 * contentDescription means screen readers get no label for the icon.
 */
@Composable
private fun RowScope.SimpleButton(icon: ImageVector, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
    ) {
        Icon(imageVector = icon, contentDescription = null)
    }
}

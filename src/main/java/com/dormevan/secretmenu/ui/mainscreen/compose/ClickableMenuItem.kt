/*
 * Draws one secret menu row from its UI state as a single clickable row: the emoji, a column with
 * the title and optional description, and the trailing icon.
 */
package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuItemUIState

/** One menu row: emoji, title and description, and the trailing icon; a click anywhere runs [onClick]. */
@Composable
internal fun ClickableMenuItem(item: SecretMenuItemUIState, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SecretMenuItemEmoji(item)
        // weight(1f) lets the text column take the width left after the emoji and trailing icon,
        // so the icon stays at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            SecretMenuItemTitle(item)
            // Without a description, only the title shows.
            item.description?.let { SecretMenuItemLabel(it) }
        }
        SecretMenuItemTrailingIcon(item)
    }
}

/*
 * Shows the menu sections as a lazily composed scrolling list. Each section can start with a bold,
 * shadowed header row, followed by one row per item with a divider under it. Tapping an item
 * passes that item's id to onItemClick.
 */
package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dormevan.secretmenu.ui.mainscreen.states.SecretMenuSectionUIState

@Composable
internal fun SecretMenuScreenContent(
    sections: List<SecretMenuSectionUIState>,
    onItemClick: (String) -> Unit
) {
    LazyColumn {
        sections.forEach { section ->
            if (section.title != null) {
                item {
                    Surface(
                        color = Color.Transparent,
                        shadowElevation = 4.dp,
                    ) {
                        Text(
                            text = section.title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp, horizontal = 16.dp),
                            color = Color.Black,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.Bold
                            ),
                        )
                    }
                }
            }
            // No key is given to item, so list entries are identified only by their position
            // across all sections.
            section.items.forEach { item ->
                item {
                    ClickableMenuItem(
                        item = item,
                        onClick = remember(onItemClick, item) { { onItemClick(item.id) } },
                    )
                    // The divider is part of the item's own entry, so every item has one under it,
                    // including the last item in a section.
                    Divider()
                }
            }
        }
    }
}

/*
 * Adds entries to a lazy list for each section in order: a sticky header when the section has a
 * non-null title, then one entry per item holding a clickable row and a divider. A section without
 * a title adds only its items, and an empty item list adds only the header if there is one. A
 * click passes the item's id to the caller's callback.
 */
package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dormevan.secretmenu.ui.mainscreen.states.MenuSection

/**
 * Adds the sections of a [SecretMenuScreenContent] composable to the list.
 *
 * @param sections The list of [MenuSection] to display.
 * @param onItemClick The callback to invoke when an item is clicked.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun LazyListScope.SecretMenuSectionsBuilder(
    sections: List<MenuSection>,
    onItemClick: (String) -> Unit
) {
    sections.forEachIndexed { _, section ->

        // the section title stays pinned while its items scroll
        section.title?.let { title ->
            stickyHeader {
                // The opaque light gray surface gives the pinned header a solid background, so
                // items scrolling under it stay hidden.
                Surface(color = Color.LightGray) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth().padding(
                            horizontal = 16.dp,
                            vertical = 8.dp
                        ),
                        color = Color.Black,
                        style = MaterialTheme.typography.titleSmall.copy(
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
        }

        section.items.forEach { item ->
            item {

                // The click lambda is remembered and rebuilt only when onItemClick or item
                // changes, so ClickableMenuItem keeps getting the same instance across
                // recompositions.
                val onClick = remember(
                    onItemClick,
                    item
                ) {
                    {
                        onItemClick(item.id)
                    }
                }


                ClickableMenuItem(
                    item = item,
                    onClick = onClick
                )

                // Every item gets a divider, including the last item of each section.
                HorizontalDivider()

            }
        }
    }
}

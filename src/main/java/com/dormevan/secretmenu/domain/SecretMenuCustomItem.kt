package com.dormevan.secretmenu.domain

import androidx.compose.runtime.Composable

/**
 * A custom item in the secret menu.
 *
 * @param title The display title of the item, shown as the main text in the list item
 * @param emoji The emoji icon displayed to the left of the title for visual identification
 * @param description An optional description providing additional context about what the item does
 * @param trailingContent Trailing composable content of the item
 */
public data class SecretMenuCustomItem(
    override val title: String,
    override val emoji: String,
    override val description: String? = null,
    val trailingContent: @Composable () -> Unit
) : SecretMenuItem() {
    /**
     * Labels the item kind as CustomItem; trailingContent prints the lambda's toString, not its
     * UI.
     */
    override fun toString(): String =
        "CustomItem(title=$title, emoji=$emoji, description=$description, trailingContent=$trailingContent)"
}

package com.dormevan.secretmenu.domain

import androidx.compose.runtime.Composable

/**
 * A custom screen in the secret menu. Represents a screen that is entirely custom built.
 *
 * @param title The display title of the item, shown as the main text in the list item
 * @param emoji The emoji icon displayed to the left of the title for visual identification
 * @param description An optional description providing additional context about what the item does
 * @param content The entire content of the screen, given a callback to request a [CustomScreenAction].
 */
public data class SecretMenuCustomScreen(
    override val title: String,
    override val emoji: String,
    override val description: String? = null,
    val content: @Composable (onAction: (CustomScreenAction) -> Unit) -> Unit
) : SecretMenuItem() {
    /**
     * Labels the item kind as CustomScreen; content prints the lambda's toString rather than
     * anything about the screen.
     */
    override fun toString(): String =
        "CustomScreen(title=$title, emoji=$emoji, description=$description, content=$content)"
}

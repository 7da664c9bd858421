/*
 * A menu item that opens a list of child items, with a fixed emoji and no description.
 */
package com.dormevan.secretmenu.domain

/**
 * Represents a nested menu within the secret menu.
 */
public data class SecretMenuMenu(
    val items: List<SecretMenuItem>,
    override val title: String
) : SecretMenuItem() {
    override val emoji: String = "🧪"
    override val description: String? = null

    /**
     * Hashes title, emoji, description and items; emoji and description are constant, so only
     * title and items vary the result.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + emoji.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        return 31 * result + items.hashCode()
    }

    override fun toString(): String =
        "Menu(title=$title, emoji=$emoji, description=$description, items=$items)"
}

package com.dormevan.secretmenu.domain

/**
 * A menu.
 *
 * @property title Title of the menu.
 * @property emoji Emoji to display inside the menu's icon.
 * @property description Description of what the menu does.
 * @property items Items to display inside the menu.
 */
data class Menu(
    override val title: String,
    override val emoji: String,
    override val description: String?,
    val items: List<SecretMenuItem>,
) : SecretMenuItem()

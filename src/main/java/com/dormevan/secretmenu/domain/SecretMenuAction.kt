package com.dormevan.secretmenu.domain

/**
 * A secret menu action.
 *
 * @property title Title of the action.
 * @property emoji Emoji to display inside the action's icon.
 * @property description Description of what the action does.
 * @property execute Lambda to be invoked when the action is clicked.
 */
data class Action(
    override val title: String,
    override val emoji: String,
    override val description: String? = null,
    val execute: () -> Unit,
) : SecretMenuItem()

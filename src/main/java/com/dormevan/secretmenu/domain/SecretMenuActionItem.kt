package com.dormevan.secretmenu.domain

import android.content.Context

/**
 * An actionable item in the secret menu. Represents an action that can be executed.
 *
 * @param title The display title of the action, shown as the main text in the list item
 * @param emoji The emoji icon displayed to the left of the title for visual identification
 * @param description An optional description providing additional context about what the action does
 * @param execute Callback invoked when the action is executed, receives the current context
 */
public data class SecretMenuActionItem(
    override val title: String,
    override val emoji: String,
    override val description: String? = null,
    val execute: (Context) -> Unit
) : SecretMenuItem() {
    /**
     * Labels the item kind as Action; execute prints the lambda's own toString, not its code.
     */
    override fun toString(): String =
        "Action(title=$title, emoji=$emoji, description=$description, execute=$execute)"
}

/*
 * State of one menu row; its description may be null.
 */
package com.dormevan.secretmenu.ui.mainscreen.states

internal data class SecretMenuItemUIState(
    val id: String,
    val title: String,
    val headerEmoji: String,
    val content: IconState,
    val description: String?,
)

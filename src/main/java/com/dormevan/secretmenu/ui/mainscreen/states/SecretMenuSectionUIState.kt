/*
 * Holds one menu section's optional title and its ordered list of item states.
 */
package com.dormevan.secretmenu.ui.mainscreen.states

internal data class SecretMenuSectionUIState(
    val title: String?,
    val items: List<SecretMenuItemUIState>,
)

/*
 * Header data: its title text and whether a back button is shown.
 */
package com.dormevan.secretmenu.ui.mainscreen.states

internal data class SecretMenuHeaderUIState(
    val title: String,
    val shouldShowBackButton: Boolean,
)

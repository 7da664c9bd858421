/*
 * Whole screen state: the header state plus an ordered list of sections.
 */
package com.dormevan.secretmenu.ui.mainscreen.states

internal data class SecretMenuUIState(
    val headerUIState: SecretMenuHeaderUIState,
    val sections: List<SecretMenuSectionUIState>,
)

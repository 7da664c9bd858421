package com.dormevan.secretmenu.ui.mainscreen

import com.dormevan.secretmenu.domain.SecretMenuActionItem
import com.dormevan.secretmenu.domain.SecretMenuEntry
import com.dormevan.secretmenu.domain.SecretMenuItem

internal suspend fun SecretMenuViewModel.onItemClicked(item: SecretMenuEntry) {
    // Only action items may be passed here; any other entry fails this cast with
    // ClassCastException.
    val action = item as SecretMenuActionItem
    // NONE leaves the menu open; the other two side effects become one-off events.
    when (action.execute()) {
        SecretMenuItem.Action.ExecutionSideEffect.NONE -> {}
        SecretMenuItem.Action.ExecutionSideEffect.CLOSE_SECRET_MENU -> {
            events.tryEmit(SecretMenuEvent.CloseSecretMenu)
        }

        SecretMenuItem.Action.ExecutionSideEffect.RESTART_APP -> {
            events.tryEmit(SecretMenuEvent.RestartApp)
        }
    }
}

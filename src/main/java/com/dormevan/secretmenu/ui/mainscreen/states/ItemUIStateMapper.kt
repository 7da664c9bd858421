package com.dormevan.secretmenu.ui.mainscreen.states

import com.dormevan.secretmenu.domain.SecretMenuCustomItem
import com.dormevan.secretmenu.domain.SecretMenuCustomScreen
import com.dormevan.secretmenu.domain.SecretMenuItem
import com.dormevan.secretmenu.domain.SecretMenuMenu

/** The row state of a menu item: menus and screens show an arrow, custom items their own content. */
internal fun SecretMenuItem.toItemUIState() = SecretMenuItemUIState(
    id = uniqueId,
    title = title,
    headerEmoji = emoji,
    content = when (this) {
        is SecretMenuMenu, is SecretMenuCustomScreen -> IconStates.Arrow
        is SecretMenuCustomItem -> CustomIcon(trailingContent)
        else -> IconStates.None
    },
    description = description,
)

package com.dormevan.secretmenu.ui.mainscreen

import android.content.Context
import com.dormevan.secretmenu.domain.SecretMenuActionItem
import com.dormevan.secretmenu.domain.SecretMenuItem

internal suspend fun SecretMenuViewModel.onItemClicked(item: SecretMenuItem, context: Context) {
    // Only action items may be passed here; any other entry fails this cast with
    // ClassCastException.
    val action = item as SecretMenuActionItem
    // The action does its work with the screen's context (the built items close, clear, open
    // their screens themselves).
    action.execute(context)
}

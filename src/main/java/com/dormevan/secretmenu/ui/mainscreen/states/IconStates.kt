package com.dormevan.secretmenu.ui.mainscreen.states

import androidx.compose.runtime.Composable

/**
 * What a menu row shows at its end: nothing, an arrow (the item opens a submenu or a screen), or
 * the item's own composable.
 */
internal sealed interface IconState

internal enum class IconStates : IconState { None, Arrow }

internal class CustomIcon(val composable: @Composable () -> Unit) : IconState

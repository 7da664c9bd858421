/*
 * Draws a secondary label as gray text.
 */
package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Takes a plain string rather than an item state.
 */
@Composable
internal fun SecretMenuItemLabel(text: String) = Text(
    text = text,
    color = Color.Gray
)

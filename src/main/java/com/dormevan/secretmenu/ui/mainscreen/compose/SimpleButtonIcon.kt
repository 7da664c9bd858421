package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Composable function to build the icon of a [SimpleButton] composable.
 *
 * @param vector The [ImageVector] to display.
 */
internal fun SimpleButtonIcon(vector: ImageVector): @Composable RowScope.() -> Unit = {
    Icon(imageVector = vector, contentDescription = null)
}

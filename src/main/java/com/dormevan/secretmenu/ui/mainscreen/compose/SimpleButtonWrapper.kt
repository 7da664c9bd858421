package com.dormevan.secretmenu.ui.mainscreen.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Composable function to wrap the [SimpleButton] composable.
 *
 * @param scope The receiver scope for the button content.
 * @param vector The [ImageVector] to display.
 * @param onClick The callback to invoke when the button is clicked.
 */
internal fun SimpleButtonWrapper(
    scope: RowScope,
    vector: ImageVector,
    onClick: () -> Unit
): @Composable () -> Unit {
    // SimpleButton needs a RowScope receiver, so the scope of the caller's Row is captured and
    // used when the lambda runs.
    return {
        scope.SimpleButton(icon = vector, onClick = onClick)
    }
}

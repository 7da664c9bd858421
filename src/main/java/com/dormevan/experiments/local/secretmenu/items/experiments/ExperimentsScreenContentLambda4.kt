/*
 * Composable row content showing the fixed "Save and Exit" label.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun RowScope.SaveAndExitText() {
    Text("Save and Exit")
}

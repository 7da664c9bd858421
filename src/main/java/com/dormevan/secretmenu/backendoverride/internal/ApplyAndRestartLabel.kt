/*
 * Supplies the fixed "Apply and restart" text as button content for a row scope.
 */
package com.dormevan.secretmenu.backendoverride.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ApplyAndRestartLabel: @Composable RowScope.() -> Unit = { Text("Apply and restart") }

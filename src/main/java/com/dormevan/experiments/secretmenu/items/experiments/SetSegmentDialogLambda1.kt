/*
 * Keeps one RowScope composable lambda showing "Set segment"; the object creates it once and
 * reuses it.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SetSegmentDialogLambda1 {
  val content: @Composable RowScope.() -> Unit = {
    Text("Set segment")
  }
}

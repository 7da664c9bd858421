/*
 * Holds one shared composable lambda with a RowScope receiver, so it fits row-content slots,
 * showing "Save and Exit".
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ExperimentsScreenContentLambda3 {
  val content: @Composable RowScope.() -> Unit = {
    Text("Save and Exit")
  }
}

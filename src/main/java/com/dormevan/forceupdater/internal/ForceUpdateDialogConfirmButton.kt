/*
 * Wraps the onConfirm callback in a Material 3 Button whose label is the shared RowScope content
 * from ForceUpdateDialogLambda1.
 */
package com.dormevan.forceupdater.internal

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable

internal class ForceUpdateDialogConfirmButton(
  private val onConfirm: () -> Unit,
) {
  val content: @Composable () -> Unit = {
    Button(onClick = onConfirm) {
      ForceUpdateDialogLambda1.content.invoke(this)
    }
  }
}

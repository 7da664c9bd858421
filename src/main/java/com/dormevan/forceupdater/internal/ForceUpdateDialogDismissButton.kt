package com.dormevan.forceupdater.internal

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

internal class ForceUpdateDialogDismissButton(
  private val onDismiss: (() -> Unit)?,
) {
  // The cancel button is only shown when a dismiss action is provided.
  val content: @Composable () -> Unit = {
    if (onDismiss != null) {
      // onDismiss smart-casts to non-null here because it is a private val.
      TextButton(onClick = onDismiss) {
        ForceUpdateDialogLambda2.content.invoke(this)
      }
    }
  }
}

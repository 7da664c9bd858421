@file:JvmName("ForceUpdateDialogKt")

package com.dormevan.forceupdater.internal

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Kotlin form of the compiled ForceUpdateDialogKt.java: an alert with the update button, and a
 * cancel button only when [onDismiss] is given.
 */
@Composable
fun ForceUpdateDialog(
    modifier: Modifier = Modifier,
    onDismiss: (() -> Unit)? = null,
    onConfirm: () -> Unit = {},
) {
    val onDismissRequest = remember(onDismiss) { ForceUpdateDialogDismissAction(onDismiss) }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = ForceUpdateDialogConfirmButton(onConfirm).content,
        modifier = modifier,
        dismissButton = ForceUpdateDialogDismissButton(onDismiss).content,
        title = ForceUpdateDialogLambda3.content,
        text = ForceUpdateDialogLambda4.content,
    )
}

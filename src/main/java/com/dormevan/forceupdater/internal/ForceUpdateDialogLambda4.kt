/*
 * Holds one shared composable that shows the dialog message, reading the
 * force_updater_dialog_message string resource each time it composes.
 */
package com.dormevan.forceupdater.internal

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dormevan.forceupdater.ForceUpdaterResourceIds

internal object ForceUpdateDialogLambda4 {
  val content: @Composable () -> Unit = { Text(stringResource(ForceUpdaterResourceIds.force_updater_dialog_message)) }
}

/*
 * Holds one shared RowScope composable that shows the cancel button label.
 * ForceUpdateDialogDismissButton invokes it inside its TextButton, so every dismiss button reuses
 * this instance.
 */
package com.dormevan.forceupdater.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dormevan.forceupdater.ForceUpdaterResourceIds

internal object ForceUpdateDialogLambda2 {
  val content: @Composable RowScope.() -> Unit = { Text(stringResource(ForceUpdaterResourceIds.force_updater_dialog_button_cancel)) }
}

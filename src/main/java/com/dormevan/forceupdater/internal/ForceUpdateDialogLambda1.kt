/*
 * Holds one shared RowScope composable that shows the update button label.
 * ForceUpdateDialogConfirmButton invokes it inside its Button, so every confirm button reuses this
 * instance.
 */
package com.dormevan.forceupdater.internal

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dormevan.forceupdater.ForceUpdaterResourceIds

internal object ForceUpdateDialogLambda1 {
  val content: @Composable RowScope.() -> Unit = { Text(stringResource(ForceUpdaterResourceIds.force_updater_dialog_button_update)) }
}

/*
 * Shows the restore-purchases action as a Material3 text button tinted with the configuration's
 * content colour.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration

/** The paywall's "restore purchases" text button, in the content colour. */
@Composable
internal fun RestorePurchaseButton(onRestoreClick: () -> Unit) {
    val configuration = LocalPlayfulConfiguration.current
    TextButton(
        onClick = onRestoreClick,
        colors = ButtonDefaults.textButtonColors(contentColor = configuration.contentColor),
    ) {
        // The content receives the same configuration read above, so the label and the button tint
        // share one source.
        RestorePurchaseButtonContent(configuration)
    }
}

/*
 * Shows the restore-purchase call to action as centered text. The string comes from PlayfulStrings
 * and the style from the configuration's button settings.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dormevan.ui.component.paywall.playful.PlayfulStrings
import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration

@Composable
internal fun RowScope.RestorePurchaseButtonContent(
    configuration: PlayfulConfiguration,
) {
    // Unlike PaywallButtonContent, this leaves overflow and maxLines at their Text defaults.
    Text(
        text = stringResource(PlayfulStrings.paywall_common_restore_button_cta),
        textAlign = TextAlign.Center,
        style = configuration.buttonConfiguration.restoreButtonTextStyle
    )
}

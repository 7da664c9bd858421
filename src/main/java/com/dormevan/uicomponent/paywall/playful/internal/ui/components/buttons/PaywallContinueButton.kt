/*
 * Builds the paywall's continue button as a full-width PaywallButton with the common continue
 * label, leaving its style, height and shape to the configuration defaults.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dormevan.ui.component.paywall.playful.PlayfulStrings

/** The paywall's full-width "continue" button. */
@Composable
internal fun PaywallContinueButton(enabled: Boolean, onClick: () -> Unit) {
    // The click wrapper is remembered per onClick, so recomposition keeps the same instance until
    // the caller passes a different lambda.
    PaywallButton(
        onClick = remember(onClick) { PaywallContinueButtonClick(onClick) },
        text = stringResource(PlayfulStrings.paywall_common_continue_cta),
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
    )
}

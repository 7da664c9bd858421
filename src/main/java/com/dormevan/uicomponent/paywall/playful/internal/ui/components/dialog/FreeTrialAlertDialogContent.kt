/*
 * Renders the body of a free-trial alert: a title, a message that includes the app name, and a row
 * of two text actions pushed to the end. Every color and text style comes from
 * paywallState.freeTrialAlertConfiguration. The composable holds no state of its own. It only
 * invokes onSkip or onStartTrial when the matching text is tapped and closes nothing itself.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dormevan.ui.component.paywall.playful.PlayfulStrings
import com.dormevan.uicomponent.paywall.playful.PlayfulConfiguration

@Composable
internal fun FreeTrialAlertDialogContent(
    paywallState: PlayfulConfiguration,
    onSkip: () -> Unit,
    onStartTrial: () -> Unit,
) {
    // Puts 12.dp between the title, the message and the action row.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {

        Text(
            text = stringResource(PlayfulStrings.playful_unlock_ft_paywall_alert_header),
            color = paywallState.freeTrialAlertConfiguration.textColor,
            style = paywallState.freeTrialAlertConfiguration.titleStyle,
        )

        // The body resource is formatted with paywallState.appName as its single format argument.
        Text(
            text = stringResource(
                PlayfulStrings.playful_unlock_ft_paywall_alert_body,
                paywallState.appName,
            ),
            color = paywallState.freeTrialAlertConfiguration.textColor,
            style = paywallState.freeTrialAlertConfiguration.messageStyle,
        )

        // The 15.dp spacing applies between every child, including between the weighted spacer and
        // Skip. The 10.dp end padding keeps Start free trial off the right edge.
        Row(
            modifier = Modifier
                .padding(end = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Pushes both actions to the end of the row
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(PlayfulStrings.skip),
                modifier = Modifier
                    .clickable(onClick = { onSkip() }),
                color = paywallState.freeTrialAlertConfiguration.skipColor,
                style = paywallState.freeTrialAlertConfiguration.ctaStyle,
            )
            // Both actions share ctaStyle and differ only in color. Each is a plain clickable
            // Text, so the tap target is only as large as the text.
            Text(
                text = stringResource(PlayfulStrings.start_free_trial),
                modifier = Modifier
                    .clickable(onClick = { onStartTrial() }),
                color = paywallState.freeTrialAlertConfiguration.startFreeTrialColor,
                style = paywallState.freeTrialAlertConfiguration.ctaStyle,
            )
        }
    }
}

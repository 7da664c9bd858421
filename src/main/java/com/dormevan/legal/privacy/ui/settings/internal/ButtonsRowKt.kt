/*
 * Lays out the privacy settings' accept and deny buttons in one centered row, each shown only when
 * its flag is set. ButtonsRow picks one modifier from the layout value and shares it between both
 * buttons. It places the two private button wrappers in an order set by isSecondaryFirst and adds
 * a fixed gap only when both are visible. Each wrapper reads its label from a string resource and
 * hands drawing and clicks to PrivacyButton.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.dormevan.legal.LegalStringIds
import com.dormevan.legal.privacy.ui.PrivacyButtonStyle
import com.dormevan.legal.privacy.ui.internal.PrivacyButton
import com.dormevan.legal.privacy.ui.settings.ButtonsLayout
import com.dormevan.legal.privacy.ui.settings.ButtonsLayoutKind

@Composable
internal fun ButtonsRow(
    modifier: Modifier = Modifier,
    showPrimary: Boolean,
    showSecondary: Boolean,
    primaryTextStyle: TextStyle,
    secondaryTextStyle: TextStyle,
    primaryStyle: PrivacyButtonStyle,
    secondaryStyle: PrivacyButtonStyle,
    isSecondaryFirst: Boolean,
    layout: ButtonsLayout,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // The row's height is IntrinsicSize.Max so that fillMaxHeight on each button stretches both to
    // the tallest one, which keeps them equal when labels wrap to different line counts.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Inline buttons keep their intrinsic width, stacked ones fill the available width.
        val buttonModifier = when (layout) {
            // weight with fill = false caps a button at an equal share of the row but lets it
            // shrink to its content, so two short labels stay narrow and centered together.
            ButtonsLayoutKind, ButtonsLayoutKind.Inline -> Modifier
                .fillMaxHeight()
                .width(IntrinsicSize.Max)
                .weight(1f, fill = false)

            // weight(1f) with fill forces each visible button to an equal share: with both shown,
            // each gets half the row width minus the 20 dp gap, and a lone button takes the full
            // width.
            ButtonsLayoutKind.Stacked -> Modifier
                .fillMaxHeight()
                .fillMaxWidth()
                .weight(1f)
        }

        // Only the order depends on this flag, and the second slot mirrors this one, so each
        // button is placed once whatever the flag. When it is true the deny button comes first,
        // otherwise the accept button does.
        if (isSecondaryFirst) {
            DenyButton(
                show = showSecondary,
                style = secondaryStyle,
                textStyle = secondaryTextStyle,
                modifier = buttonModifier,
                onClick = onSecondaryClick,
            )
        } else {
            AcceptButton(
                show = showPrimary,
                style = primaryStyle,
                textStyle = primaryTextStyle,
                modifier = buttonModifier,
                onClick = onPrimaryClick,
            )
        }

        // The gap is added only when both buttons are visible, so a lone button is not pushed off
        // center by an empty 20 dp spacer.
        if (showPrimary && showSecondary) {
            Spacer(modifier = Modifier.width(20.dp))
        }

        if (isSecondaryFirst) {
            AcceptButton(
                show = showPrimary,
                style = primaryStyle,
                textStyle = primaryTextStyle,
                modifier = buttonModifier,
                onClick = onPrimaryClick,
            )
        } else {
            DenyButton(
                show = showSecondary,
                style = secondaryStyle,
                textStyle = secondaryTextStyle,
                modifier = buttonModifier,
                onClick = onSecondaryClick,
            )
        }
    }
}

/**
 * Emits nothing when show is false, which leaves the row to the other button alone. Otherwise it
 * shows the deny label with the secondary style and handler that ButtonsRow passes in.
 */
@Composable
private fun DenyButton(
    show: Boolean,
    style: PrivacyButtonStyle,
    textStyle: TextStyle,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    if (show) {
        PrivacyButton(
            text = stringResource(
                LegalStringIds.privacy_settings_deny,
            ),
            style = style,
            textStyle = textStyle,
            modifier = modifier,
            onClick = onClick,
        )
    }
}

/**
 * Mirrors DenyButton with the accept label, and the caller passes the primary style, text style
 * and click handler.
 */
@Composable
private fun AcceptButton(
    show: Boolean,
    style: PrivacyButtonStyle,
    textStyle: TextStyle,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    if (show) {
        PrivacyButton(
            text = stringResource(
                LegalStringIds.privacy_settings_accept,
            ),
            style = style,
            textStyle = textStyle,
            modifier = modifier,
            onClick = onClick,
        )
    }
}

package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dormevan.legal.LegalStrings
import com.dormevan.legal.privacy.ui.PrivacyButtonStyle
import com.dormevan.legal.privacy.ui.internal.CloseButton
import com.dormevan.legal.privacy.Tracker

/**
 * Tracker dialog content composable.
 *
 * @param modifier to be applied to the background of the dialog content
 * @param backgroundColor color of the background of the dialog content
 * @param tracker tracker to be shown
 * @param titleStyle style of the title
 * @param bodyStyle style of the description message
 * @param dialogState dialog state to be used to configure the close button aspect
 * @param buttonStyle style of the close button
 * @param onClose action performed when the user click on the close button
 * @param retentionStyle style of the retention label
 * @param linkStyle style of the external links
 * @param onPolicyClick action performed when the user click on an external policy link, receives the link
 */
@Composable
internal fun TrackerDescriptionDialogContent(
    modifier: Modifier,
    backgroundColor: Color,
    tracker: Tracker,
    titleStyle: TextStyle,
    bodyStyle: TextStyle,
    dialogState: PrivacyButtonStyle,
    buttonStyle: TextStyle,
    onClose: () -> Unit,
    retentionStyle: TextStyle,
    linkStyle: TextStyle,
    onPolicyClick: (String) -> Unit
) {
    // The caller's modifier comes first, then the rounded background, then the padding. This order
    // makes the background cover the padded area. Children are 25dp apart.
    Column(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(15.dp))
            .padding(start = 25.dp, top = 23.dp, end = 25.dp, bottom = 13.dp),
        verticalArrangement = Arrangement.spacedBy(25.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // title of the tracker
        Text(
            text = tracker.name,
            style = titleStyle.copy(textAlign = TextAlign.Center)
        )
        // description of the tracker
        Text(
            text = tracker.description,
            style = bodyStyle.copy(textAlign = TextAlign.Center)
        )
        // Column with the retention duration of the tracker.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // retention label (Retention)
            Text(
                text = stringResource(id = LegalStrings.privacy_settings_retention),
                style = retentionStyle.copy(textAlign = TextAlign.Center),
            )
            // retention duration of the tracker
            Text(
                text = tracker.retention.getRetentionString(),
                style = bodyStyle.copy(textAlign = TextAlign.Center)
            )
        }
        // if the tracker has third parties external privacy policies link, the link is shown.
        val policies = tracker.policies.takeIf { it.isNotEmpty() }
        // An empty policy list becomes null, so no link is drawn. Otherwise each policy gets its
        // own link, in list order. A policy with no label falls back to the generic third-party
        // text, so several unlabelled policies show identical links.
        policies?.forEach { policy ->
            val label = policy.label ?: stringResource(
                id = LegalStrings.privacy_settings_third_party_pp,
            )
            // Keyed on onPolicyClick and policy, so the click lambda is rebuilt only when one of
            // them changes. The whole label acts as one link.
            ClickableText(
                text = AnnotatedString(label),
                style = linkStyle.copy(textAlign = TextAlign.Center),
                onClick = remember(onPolicyClick, policy) { PolicyLinkClick(policy, onPolicyClick) }
            )
        }
        // The button spans the dialog width, and its height is the minimum intrinsic height of its
        // content. Its look comes from dialogState and its text style from buttonStyle.
        CloseButton(
            text = "Close",
            buttonStyle = dialogState,
            textStyle = buttonStyle,
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
            onClick = onClose
        )
    }
}

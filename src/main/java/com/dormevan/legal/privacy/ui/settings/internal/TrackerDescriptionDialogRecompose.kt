package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.dormevan.legal.privacy.ui.PrivacyButtonStyle
import com.dormevan.legal.privacy.Tracker

/**
 * Tracker dialog recompose.
 *
 * @param tracker tracker to be shown
 * @param backgroundColor color of the background of the dialog content
 * @param titleStyle style of the title
 * @param bodyStyle style of the description message
 * @param retentionStyle style of the retention label
 * @param linkStyle style of the external links
 * @param buttonStyle style of the close button
 * @param dialogState dialog state to be used to configure the close button aspect
 * @param modifier Modifier to be applied to the background of the dialog content
 * @param onPolicyClick action performed when the user click on an external policy link
 * @param onClose action performed when the user click on the close button
 */
@Composable
internal fun TrackerDescriptionDialogRecompose(
    tracker: Tracker,
    backgroundColor: Color,
    titleStyle: TextStyle,
    bodyStyle: TextStyle,
    retentionStyle: TextStyle,
    linkStyle: TextStyle,
    buttonStyle: TextStyle,
    dialogState: PrivacyButtonStyle,
    modifier: Modifier,
    onPolicyClick: (String) -> Unit,
    onClose: () -> Unit
) {
    // Every argument is passed on unchanged to TrackerDescriptionDialog, and nothing is added or
    // computed here. The parameter order differs from TrackerDescriptionDialogContent, so named
    // arguments keep each value matched to the right parameter.
    TrackerDescriptionDialog(
        tracker = tracker,
        backgroundColor = backgroundColor,
        titleStyle = titleStyle,
        bodyStyle = bodyStyle,
        retentionStyle = retentionStyle,
        linkStyle = linkStyle,
        buttonStyle = buttonStyle,
        dialogState = dialogState,
        modifier = modifier,
        onPolicyClick = onPolicyClick,
        onClose = onClose
    )
}

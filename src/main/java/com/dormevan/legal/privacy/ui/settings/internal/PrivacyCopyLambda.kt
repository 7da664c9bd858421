/*
 * Captures the modifier, the privacy policy callback and two text styles for a PrivacyCopy call,
 * one style for body text and one for the link. It replays the call when invoked as composable
 * content.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

internal class PrivacyCopyLambda(
    private val modifier: Modifier,
    private val onPrivacyPolicyClick: () -> Unit,
    private val textStyle: TextStyle,
    private val linkStyle: TextStyle,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        PrivacyCopy(
            modifier = modifier,
            onPrivacyPolicyClick = onPrivacyPolicyClick,
            textStyle = textStyle,
            linkStyle = linkStyle,
        )
    }
}

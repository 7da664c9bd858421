/*
 * Packages the arguments of a ButtonsRow call into an object that implements a composable function
 * with no parameters, so the call can be stored and invoked later as ordinary composable content.
 * Every value is captured once in the constructor and forwarded unchanged, under the same
 * parameter name, when invoke runs.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.dormevan.legal.privacy.ui.PrivacyButtonStyle
import com.dormevan.legal.privacy.ui.settings.ButtonsLayout

/**
 * All fields are immutable, so showing different labels, enabled flags or loading state needs a
 * new instance.
 */
internal class ButtonsRowLambda(
    private val modifier: Modifier,
    private val isPrimaryEnabled: Boolean,
    private val isSecondaryEnabled: Boolean,
    private val primaryTextStyle: TextStyle,
    private val secondaryTextStyle: TextStyle,
    private val primaryLabel: PrivacyButtonStyle,
    private val secondaryLabel: PrivacyButtonStyle,
    private val isLoading: Boolean,
    private val state: ButtonsLayout,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ButtonsRow(
            modifier = modifier,
            isPrimaryEnabled = isPrimaryEnabled,
            isSecondaryEnabled = isSecondaryEnabled,
            primaryTextStyle = primaryTextStyle,
            secondaryTextStyle = secondaryTextStyle,
            primaryLabel = primaryLabel,
            secondaryLabel = secondaryLabel,
            isLoading = isLoading,
            state = state,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick,
        )
    }
}

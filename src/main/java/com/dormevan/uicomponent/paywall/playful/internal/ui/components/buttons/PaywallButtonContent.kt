/*
 * Renders a button label as one centered Text inside a Column. The caller chooses the overflow
 * handling, line limit and style.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * The RowScope receiver is never used. It only limits calls to places with a Row scope, such as a
 * Material Button's content lambda.
 */
@Composable
internal fun RowScope.PaywallButtonContent(
    text: String,
    overflow: TextOverflow,
    maxLines: Int,
    style: TextStyle,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            overflow = overflow,
            maxLines = maxLines,
            style = style
        )
    }
}

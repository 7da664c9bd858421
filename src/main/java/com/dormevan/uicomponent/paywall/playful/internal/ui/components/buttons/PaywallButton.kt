/*
 * Draws the paywall's filled Material3 button. Its colours come from the playful configuration,
 * and its default text style, minimum height and shape come from the configuration's button
 * settings. The caller's modifier is extended with that minimum height, and the label is drawn by
 * PaywallButtonContent with ellipsis overflow.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration

/**
 * The paywall's filled button in the accent colour. When omitted, [textStyle], [minHeight] and
 * [shape] come from the configuration's buttonConfiguration.
 */
@Composable
internal fun PaywallButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = LocalPlayfulConfiguration.current.buttonConfiguration.textStyle,
    maxLines: Int = Int.MAX_VALUE,
    minHeight: Dp = LocalPlayfulConfiguration.current.buttonConfiguration.minHeight,
    shape: Shape = LocalPlayfulConfiguration.current.buttonConfiguration.shape,
    paddingValues: PaddingValues = ButtonDefaults.ContentPadding,
    enabled: Boolean = true,
) {
    val configuration = LocalPlayfulConfiguration.current
    val buttonConfiguration = configuration.buttonConfiguration
    // The disabled container colour is the same accent as the enabled one, so a disabled button
    // keeps its background and only its text switches to the disabled text colour.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = minHeight),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = configuration.accentColor,
            contentColor = buttonConfiguration.textColor,
            disabledContainerColor = configuration.accentColor,
            disabledContentColor = buttonConfiguration.disabledTextColor,
        ),
        contentPadding = paddingValues,
    ) {
        // maxLines defaults to Int.MAX_VALUE, so the label wraps freely and the ellipsis applies
        // only when a caller limits the line count.
        PaywallButtonContent(text = text, overflow = TextOverflow.Ellipsis, maxLines = maxLines, style = textStyle)
    }
}

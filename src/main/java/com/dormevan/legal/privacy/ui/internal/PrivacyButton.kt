/*
 * Shared drawing pieces of the privacy screens: a styled, clickable button whose look comes
 * entirely from a PrivacyButtonStyle, and a dimmed full-screen overlay with a progress indicator
 * that blocks input while a choice is being saved.
 */
package com.dormevan.legal.privacy.ui.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.dormevan.legal.privacy.ui.PrivacyButtonStyle

/**
 * A button of the privacy screens, drawn as its [style] says (brush, border, shape, paddings).
 */
@Composable
internal fun PrivacyButton(
    text: String,
    style: PrivacyButtonStyle,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // With no border in the style, an empty Modifier is chained, so nothing is drawn.
    val bordered = style.border?.let { Modifier.border(it, style.shape) } ?: Modifier
    // Order matters here: the outer padding lies outside the clipped shape, the clip comes before
    // clickable so the ripple stays inside the shape, and the content padding comes last, so the
    // whole filled shape answers taps.
    Box(
        modifier = modifier
            .padding(style.outerPadding)
            .clip(style.shape)
            .background(style.containerBrush, style.shape)
            .then(bordered)
            .clickable(onClick = onClick)
            .padding(style.contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = text, color = style.contentColor, style = textStyle)
    }
}

/**
 * Covers the screen while a choice is being saved: a progress indicator of [color]; it takes the
 * clicks meant for what lies below.
 */
@Composable
internal fun Overlay(color: Color) {
    // The empty clickable with no indication takes every tap over the full screen, so the controls
    // below cannot be used while it shows; the remembered interaction source stays the same across
    // recompositions.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.3f))
            .clickable(remember { MutableInteractionSource() }, indication = null) {},
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = color)
    }
}

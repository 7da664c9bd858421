/*
 * A span style transform that recolors text to the color given at construction.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle

// Lambda of maybeColored in AnnotatedStringExtensions.kt
internal class MaybeColoredStyle (private val spanStyle: SpanStyle, private val color: Color) : (SpanStyle) -> SpanStyle {
    /**
     * Returns the constructor's span style with only its color replaced. All other attributes
     * carry over unchanged.
     */
    override fun invoke(style: SpanStyle): SpanStyle {
        return spanStyle.copy(color = color)
    }
}

/*
 * A span style transform that sets text to the font size given at construction.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.TextUnit

// Lambda of maybeResized in AnnotatedStringExtensions.kt
internal class MaybeResizedStyle (private val spanStyle: SpanStyle, private val fontSize: TextUnit) : (SpanStyle) -> SpanStyle {
    /**
     * Only fontSize is replaced. Color, weight and decorations stay as in the constructor's span
     * style.
     */
    override fun invoke(style: SpanStyle): SpanStyle {
        return spanStyle.copy(fontSize = fontSize)
    }
}

/*
 * A span style transform that sets text to semi-bold weight. It is used as a (SpanStyle) ->
 * SpanStyle function.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

// Lambda of maybeSemiBold in AnnotatedStringExtensions.kt
internal class MaybeSemiBoldStyle (private val spanStyle: SpanStyle) : (SpanStyle) -> SpanStyle {
    /**
     * Only the font weight changes. Every other attribute comes from the style given to the
     * constructor.
     */
    override fun invoke(style: SpanStyle): SpanStyle {
        return spanStyle.copy(fontWeight = FontWeight.SemiBold)
    }
}

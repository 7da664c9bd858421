/*
 * A span style transform that sets text to italic. It is used as a (SpanStyle) -> SpanStyle
 * function.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle

// Lambda of maybeItalic in AnnotatedStringExtensions.kt
internal class MaybeItalicStyle (private val spanStyle: SpanStyle) : (SpanStyle) -> SpanStyle {
    /**
     * Only the font style changes. Weight, color, size and decorations come from the constructor's
     * style.
     */
    override fun invoke(style: SpanStyle): SpanStyle {
        return spanStyle.copy(fontStyle = FontStyle.Companion.Italic)
    }
}

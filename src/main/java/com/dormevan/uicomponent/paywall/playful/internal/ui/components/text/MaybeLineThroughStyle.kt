/*
 * A span style transform that adds a strike-through line to text and keeps any decoration already
 * set.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

// Lambda of maybeLineThrough in AnnotatedStringExtensions.kt
internal class MaybeLineThroughStyle (private val spanStyle: SpanStyle) : (SpanStyle) -> SpanStyle {
    override fun invoke(style: SpanStyle): SpanStyle {
        // A missing decoration counts as None. So an existing Underline plus LineThrough gives
        // both lines, and None plus LineThrough gives only the strike-through.
        val decorations = spanStyle.textDecoration ?: TextDecoration.None
        return spanStyle.copy(textDecoration = decorations + TextDecoration.LineThrough)
    }
}

/*
 * A span style transform that underlines text and keeps any decoration already set.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

// Lambda of maybeUnderlined in AnnotatedStringExtensions.kt
internal class MaybeUnderlinedStyle (private val spanStyle: SpanStyle) : (SpanStyle) -> SpanStyle {
    override fun invoke(style: SpanStyle): SpanStyle {
        // A missing decoration counts as None. So an existing LineThrough plus Underline gives
        // both lines, and None plus Underline gives only the underline.
        val decorations = spanStyle.textDecoration ?: TextDecoration.None
        return spanStyle.copy(textDecoration = decorations + TextDecoration.Underline)
    }
}

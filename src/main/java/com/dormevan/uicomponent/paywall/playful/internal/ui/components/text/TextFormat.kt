/*
 * Describes how a span of text is styled: decoration, weight and slant flags, an optional color
 * and size, and an optional click action, each defaulting to off or unspecified so only the fields
 * that are set apply.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

internal data class TextFormat(
    val underline: Boolean = false,
    val lineThrough: Boolean = false,
    val bold: Boolean = false,
    val semiBold: Boolean = false,
    val italic: Boolean = false,
    val color: Color? = null,
    val fontSize: TextUnit = TextUnit.Unspecified,
    val onClick: (() -> Unit)? = null,
) {
    // Reported under the name StringTransformation.
    override fun toString(): String =
        "StringTransformation(underline=$underline, lineThrough=$lineThrough, bold=$bold, semiBold=$semiBold, " +
            "italic=$italic, color=$color, fontSize=$fontSize, onClick=$onClick)"

    companion object {
        /**
         * Each preset turns on just one flag and leaves every other field at its default.
         */
        val LINE_THROUGH = TextFormat(lineThrough = true)
        val BOLD = TextFormat(bold = true)
        val SEMI_BOLD = TextFormat(semiBold = true)
    }
}

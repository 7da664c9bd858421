package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.brivirel.scanner.documents.utils.transformIf

/**
 * Styles the first `{tag}...{/tag}` pair with [textFormat], drops its markers and goes on with the
 * text after it. Text with no marker is returned as is; a lone marker, or a close marker before the
 * open one, is malformed. With an onClick the styled part carries the tag as a string annotation.
 */
internal fun AnnotatedString.applyMarkup(tag: String, textFormat: TextFormat): AnnotatedString {
    val openTag = "{$tag}"
    val closeTag = "{/$tag}"
    val openTagStartIndex = indexOf(openTag)
    val closeTagStartIndex = indexOf(closeTag)
    if (openTagStartIndex == -1 && closeTagStartIndex == -1) {
        return this
    }
    require(openTagStartIndex != -1 && closeTagStartIndex > openTagStartIndex) { "Malformed string: $this" }

    // Styles are layered in a fixed order: underline, line-through, bold, semi-bold, italic, color, size.
    var style = SpanStyle()
    style = style.transformIf(textFormat.underline, MaybeUnderlinedStyle(style)) as SpanStyle
    style = style.transformIf(textFormat.lineThrough, MaybeLineThroughStyle(style)) as SpanStyle
    style = style.transformIf(textFormat.bold, MaybeBoldStyle(style)) as SpanStyle
    style = style.transformIf(textFormat.semiBold, MaybeSemiBoldStyle(style)) as SpanStyle
    style = style.transformIf(textFormat.italic, MaybeItalicStyle(style)) as SpanStyle
    textFormat.color?.let { style = style.transformIf(true, MaybeColoredStyle(style, it)) as SpanStyle }
    style = style.transformIf(textFormat.fontSize != TextUnit.Unspecified, MaybeResizedStyle(style, textFormat.fontSize)) as SpanStyle

    val rest = subSequence(closeTagStartIndex + closeTag.length, length)
    return buildAnnotatedString {
        append(this@applyMarkup.subSequence(0, openTagStartIndex))
        withStyle(style) {
            append(this@applyMarkup.subSequence(openTagStartIndex + openTag.length, closeTagStartIndex).text)
        }
        if (textFormat.onClick != null) {
            addStringAnnotation(tag, tag, openTagStartIndex, closeTagStartIndex - openTag.length)
        }
        append(rest.applyMarkup(tag, textFormat))
    }
}

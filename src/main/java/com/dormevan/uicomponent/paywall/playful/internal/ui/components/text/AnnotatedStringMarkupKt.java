/*
 * Turns {tag}...{/tag} markup inside an AnnotatedString into styled text. applyMarkup finds the
 * first opening and closing markers and copies the text before them unchanged. It wraps the
 * enclosed text in a SpanStyle built from the TextFormat flags, adds a tag annotation when onClick
 * is set, and then recurses on the text after the closing marker.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.text;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.unit.TextUnit;

import app.callbacks.ConsentUtils;

import com.brivirel.scanner.documents.utils.DocumentUtils;

import kotlin.text.n_2;

public abstract class AnnotatedStringMarkupKt {
    /* Styles the first {tag}...{/tag} pair, drops its markers and recurses on the remaining text. */
    public static final AnnotatedString applyMarkup(AnnotatedString annotatedString, String tag, TextFormat textFormat) {
        String openTag = ConsentUtils.appendThree("{", tag, "}");
        String closeTag = ConsentUtils.appendThree("{/", tag, "}");
        int openTagStartIndex = n_2.o0(annotatedString, openTag, 0, false, 6);
        int closeTagStartIndex = n_2.o0(annotatedString, closeTag, 0, false, 6);
        // Finding neither marker is the base case that ends the recursion, so an empty or plain
        // remainder comes back as is; -1 from n_2.o0 counts as absent.
        if (openTagStartIndex == -1 && closeTagStartIndex == -1) {
            return annotatedString;
        }
        // A lone marker, or a closing marker found before the first opening one as in "{/b}x{b}",
        // throws IllegalArgumentException.
        if (closeTagStartIndex == -1 || openTagStartIndex == -1) {
            throw new IllegalArgumentException(("Malformed string: " + annotatedString).toString());
        }
        if (closeTagStartIndex <= openTagStartIndex) {
            throw new IllegalArgumentException(("Malformed string: " + annotatedString).toString());
        }
        AnnotatedString.Builder builder = new AnnotatedString.Builder();
        builder.for_(annotatedString.subSequence(0, openTagStartIndex));
        SpanStyle spanStyle = new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
        // Each applyStyleIf step runs its lambda only when its condition holds, in the order
        // underline, line-through, bold, semi-bold, italic, color when non-null, and size when
        // fontSize differs from TextUnit.for_.
        SpanStyle underlinedStyle = (SpanStyle) DocumentUtils.applyStyleIf(spanStyle, textFormat.underline, new AnnotatedStringExtensionsKt$maybeUnderlined$1(spanStyle));
        SpanStyle lineThroughStyle = (SpanStyle) DocumentUtils.applyStyleIf(underlinedStyle, textFormat.lineThrough, new AnnotatedStringExtensionsKt$maybeLineThrough$1(underlinedStyle));
        SpanStyle boldStyle = (SpanStyle) DocumentUtils.applyStyleIf(lineThroughStyle, textFormat.bold, new AnnotatedStringExtensionsKt$maybeBold$1(lineThroughStyle));
        SpanStyle semiBoldStyle = (SpanStyle) DocumentUtils.applyStyleIf(boldStyle, textFormat.semiBold, new AnnotatedStringExtensionsKt$maybeSemiBold$1(boldStyle));
        SpanStyle italicStyle = (SpanStyle) DocumentUtils.applyStyleIf(semiBoldStyle, textFormat.italic, new AnnotatedStringExtensionsKt$maybeItalic$1(semiBoldStyle));
        Color color = textFormat.color;
        SpanStyle coloredStyle = (SpanStyle) DocumentUtils.applyStyleIf(italicStyle, color != null, new AnnotatedStringExtensionsKt$maybeColored$1(italicStyle, color));
        long j = textFormat.fontSize;
        boolean z2 = !TextUnit.do_(j, TextUnit.for_);
        SpanStyle resizedStyle = (SpanStyle) DocumentUtils.applyStyleIf(coloredStyle, z2, new AnnotatedStringExtensionsKt$maybeResized$1(coloredStyle, j));
        // The index from try_ is handed back to new_ in finally, so that call runs even if the
        // append throws.
        int n = builder.try_(resizedStyle);
        try {
            // Trace with tag b on "a {b}x{/b} c": open is at 2 and close at 6, the inner text is
            // positions 5 to 6, "x", and the recursion gets " c" starting at 6 + 4 = 10.
            String charSequence = annotatedString.subSequence(openTag.length() + openTagStartIndex, closeTagStartIndex).do_;
            builder.do_.append(charSequence);
        } finally {
            builder.new_(n);
        }
        if (textFormat.onClick != null) {
            // The builder already holds openTagStartIndex prefix characters, so the range 2 to 6 -
            // 3 = 3 covers just "x" in the output.
            builder.do_(openTagStartIndex, closeTagStartIndex - openTag.length(), tag, tag);
        }
        builder.for_(applyMarkup(annotatedString.subSequence(closeTag.length() + closeTagStartIndex, annotatedString.do_.length()), tag, textFormat));
        return builder.case_();
    }
}

/*
 * Renders the single text style of the native ad UI: a material Text in a bundled font, with the
 * click handler attached through the modifier.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.moloco.sdk.R

import kotlin.jvm.functions.a_2

@Composable
internal fun NativeAdText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Unspecified,
    maxLines: Int = 1,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    onClick: a_2?
) {
    // softWrap = false together with Ellipsis keeps text on one line and cuts it with an ellipsis
    // when it is too wide. The onClick, possibly null, goes to modifier.clickable rather than to
    // Text.
    Text(
        modifier = modifier.clickable(onClick = onClick),
        text = text,
        color = color,
        fontFamily = NativeAdTextFont,
        fontSize = fontSize,
        fontWeight = fontWeight,
        letterSpacing = 0.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        softWrap = false,
    )
}

/**
 * Built once at file level and holding a single regular face.
 */
private val NativeAdTextFont = FontFamily(
    listOf(Font(R.font.inter_regular))
)

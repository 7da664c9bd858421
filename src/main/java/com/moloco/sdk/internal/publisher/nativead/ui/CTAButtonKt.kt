/*
 * Draws the native ad's call-to-action button in two sizes. CTASmall and CTAMedium each pick only
 * a size, a corner shape and a font size, then hand everything to the private CTA. CTA draws a
 * Material Button with a fixed blue background, white content and shared padding, and puts the
 * label inside. The caller's click handler goes straight to the Button.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.moloco.sdk.internal.molocoBlue

/**
 * The small variant pairs 3 dp rounded corners with 10 sp text.
 */
private val CTASmallShape = RoundedCornerShape(3.dp)
private val CTASmallFontSize = 10.sp

/**
 * The medium variant has square corners and slightly larger 12 sp text.
 */
private val CTAMediumShape = RectangleShape
private val CTAMediumFontSize = 12.sp

/**
 * Both sizes share this padding, so a 30 dp tall small button leaves 26 dp of height for its
 * single line of label.
 */
private val CTAPadding = PaddingValues(horizontal = 10.dp, vertical = 2.dp)

/**
 * Fixed 94 by 30 dp box. The size is chained after the caller's modifier, so any size constraint
 * the caller set earlier bounds it.
 */
@Composable
internal fun CTASmall(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    CTA(
        modifier = modifier.size(width = 94.dp, height = 30.dp),
        shape = CTASmallShape,
        fontSize = CTASmallFontSize,
        text = text,
        onClick = onClick,
    )
}

/**
 * Fills the parent's width at a fixed 33 dp height rather than a fixed box.
 */
@Composable
internal fun CTAMedium(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    CTA(
        modifier = modifier
            .fillMaxWidth()
            .height(33.dp),
        shape = CTAMediumShape,
        fontSize = CTAMediumFontSize,
        text = text,
        onClick = onClick,
    )
}

/**
 * Shared body for both sizes. Only shape, font size and the modifier's size differ between the
 * callers.
 */
@Composable
private fun CTA(
    modifier: Modifier = Modifier,
    shape: Shape,
    fontSize: TextUnit,
    text: String,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = molocoBlue,
            contentColor = Color.White,
        ),
        contentPadding = CTAPadding,
    ) {
        // One line keeps a long label from wrapping past the fixed button height. The Button
        // owns the click, so the label itself is not clickable.
        NativeAdText(
            text = text,
            maxLines = 1,
            fontWeight = FontWeight.Bold,
            fontSize = fontSize,
            onClick = null,
        )
    }
}

/**
 * Repeats the small variant's values inline instead of calling CTASmall, so later changes to the
 * small constants do not show up here.
 */
@Preview(showBackground = true)
@Composable
private fun CTAPreview() {
    MaterialTheme {
        CTA(
            modifier = Modifier
                .width(94.dp)
                .height(30.dp),
            shape = RoundedCornerShape(3.dp),
            fontSize = 10.sp,
            text = "Click me",
            onClick = {},
        )
    }
}

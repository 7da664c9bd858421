package com.dormevan.legal.privacy.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Class containing the visual and layout details necessary to show a button with gradient
 * background used in [PrivacyBannerScreen].
 */
data class PrivacyButtonStyle(
    /**
     * Background brush of this button.
     * */
    val containerBrush: Brush,
    /**
     * Color of the text and icons in this button container.
     * */
    val contentColor: Color,
    /**
     * Border to draw around the button container:
     * */
    val border: BorderStroke? = null,
    /**
     * [Shape] of the button container:
     * */
    val shape: Shape,
    /**
     * The spacing values to apply internally between the container and the content.
     * */
    val contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
    /**
     * The spacing values to apply outside the container.
     * */
    val outerPadding: PaddingValues = PaddingValues(0.dp),
) {
    /**
     * [PrivacyButtonStyle] class containing the visual and layout details necessary to show a
     * button with solid, non-gradient, background used in [PrivacyBannerScreen].
     */
    constructor(
        /**
         * Color of this button.
         * */
        containerColor: Color,
        /**
         * Color of the text and icons in this button container.
         * */
        contentColor: Color,
        /**
         * Border to draw around the button container:
         * */
        border: BorderStroke? = null,
        /**
         * [Shape] of the button container:
         * */
        shape: Shape,
        /**
         * The spacing values to apply internally between the container and the content.
         * */
        contentPadding: PaddingValues = PaddingValues(horizontal = 20.dp, vertical = 15.dp),
        /**
         * The spacing values to apply outside the container.
         * */
        outerPadding: PaddingValues = PaddingValues(0.dp),
    ) : this(
        containerBrush = Brush.horizontalGradient(listOf(containerColor, containerColor)),
        contentColor = contentColor,
        border = border,
        shape = shape,
        contentPadding = contentPadding,
        outerPadding = outerPadding,
    )
}

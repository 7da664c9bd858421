package com.dormevan.uicomponent.paywall.playful

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/**
 * Holds the style configuration for the texts contained in the screen.
 * @param fontFamily the font family used for the screen's texts
 * @param headerStyle the style of the header
 * @param subtitleStyle the style of the subtitle
 */
public data class AnimatedScreenConfiguration(
    val fontFamily: FontFamily = FontFamily.Default,
    val headerStyle: TextStyle = PlayfulTextStyles.textStyle(28.sp, fontFamily, 32.sp),
    val subtitleStyle: TextStyle = PlayfulTextStyles.textStyleVariant(16.sp, fontFamily, 20.sp),
)

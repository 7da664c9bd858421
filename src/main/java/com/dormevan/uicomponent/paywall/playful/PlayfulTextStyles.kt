package com.dormevan.uicomponent.paywall.playful

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The playful paywall's text styles and its default configuration (the one [LocalPlayfulConfiguration]
 * holds when no screen provides its own).
 */
internal object PlayfulTextStyles {

    val defaultConfiguration = PlayfulConfiguration(appName = "App Name", variant = PlayfulVariant.ALIGHT)

    /** Medium text of [fontSize] in [fontFamily]. */
    fun textStyle(
        fontSize: TextUnit,
        fontFamily: FontFamily = FontFamily.Default,
        lineHeight: TextUnit = TextUnit.Unspecified,
        letterSpacing: TextUnit = 0.sp,
    ): TextStyle = styleOf(fontSize, FontWeight.Medium, fontFamily, lineHeight, letterSpacing)

    /** Like [textStyle], in the semi-bold weight. */
    fun textStyleVariant(
        fontSize: TextUnit,
        fontFamily: FontFamily = FontFamily.Default,
        lineHeight: TextUnit = TextUnit.Unspecified,
        letterSpacing: TextUnit = 0.sp,
    ): TextStyle = styleOf(fontSize, FontWeight.SemiBold, fontFamily, lineHeight, letterSpacing)

    /** Regular text of the default family, with no letter spacing. */
    fun textStyleWithSize(fontSize: TextUnit, lineHeight: TextUnit): TextStyle =
        styleOf(fontSize, FontWeight.Normal, FontFamily.Default, lineHeight, 0.sp)

    /** Bold text of the default family. */
    fun textStyleWithWeight(fontSize: TextUnit, lineHeight: TextUnit, letterSpacing: TextUnit): TextStyle =
        styleOf(fontSize, FontWeight.Bold, FontFamily.Default, lineHeight, letterSpacing)

    private fun styleOf(
        fontSize: TextUnit,
        fontWeight: FontWeight,
        fontFamily: FontFamily,
        lineHeight: TextUnit,
        letterSpacing: TextUnit,
    ) = TextStyle(
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = FontStyle.Normal,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight,
    ).withFontFamily(fontFamily)

    /** Applies [fontFamily] only when the style sets no family yet. */
    fun TextStyle.withFontFamily(fontFamily: FontFamily): TextStyle =
        if (this.fontFamily != null) this else copy(fontFamily = fontFamily)
}

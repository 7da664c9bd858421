package com.dormevan.uicomponent.paywall.playful

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Configuration for titles and subtitles in the Playful paywall
 */
public data class TitlesConfiguration(
    val titleStyle: TextStyle = PlayfulTextStyles.textStyle(
        fontSize = 36.sp,
        lineHeight = 40.sp,
        letterSpacing = 1.sp
    ),
    val subtitleStyle: TextStyle = PlayfulTextStyles.textStyleVariant(
        fontSize = 16.sp,
        lineHeight = 20.sp
    )
)

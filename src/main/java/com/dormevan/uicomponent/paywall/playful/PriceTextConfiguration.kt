package com.dormevan.uicomponent.paywall.playful

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Configuration for price text in the Playful paywall
 */
public data class PriceTextConfiguration(
    val style: TextStyle = PlayfulTextStyles.textStyleVariant(
        fontSize = 18.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    ),
    val dashedColor: Color = Color(0xFF979797)
)

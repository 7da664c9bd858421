package com.dormevan.uicomponent.paywall.playful

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Configuration for buttons in the Playful paywall
 */
public data class ButtonConfiguration(
    val textColor: Color = Color(0xFF1E2239),
    val disabledTextColor: Color = Color(0xFF1E2239).copy(alpha = 0.3f),
    val shape: Shape = RoundedCornerShape(28.dp),
    val shuffleShape: Shape = RoundedCornerShape(12.dp),
    val minHeight: Dp = 56.dp,
    val textStyle: TextStyle = PlayfulTextStyles.textStyleWithWeight(
        fontSize = 18.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    ),
    val restoreButtonTextStyle: TextStyle = PlayfulTextStyles.textStyleVariant(
        fontSize = 14.sp,
        lineHeight = 16.sp
    )
)

package com.dormevan.uicomponent.paywall.playful

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Configuration for the switch in the Playful paywall
 */
public data class SwitchConfiguration(
    val backgroundColor: Color = Color.White.copy(alpha = 0.15f),
    val selectedTextColor: Color = Color(0xFF121315),
    val textStyle: TextStyle = PlayfulTextStyles.textStyleWithWeight(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    )
)

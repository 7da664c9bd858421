package com.dormevan.uicomponent.paywall.playful

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/**
 * Configuration for the free trial alert in the Playful paywall
 */
public data class FreeTrialAlertConfiguration(
    val startFreeTrialColor: Color,
    val skipColor: Color = Color(0xFFE74C3C),
    val textColor: Color = Color.Black,
    val titleStyle: TextStyle = PlayfulTextStyles.textStyle(
        fontSize = 20.sp,
        lineHeight = 23.sp
    ),
    val messageStyle: TextStyle = PlayfulTextStyles.textStyleWithSize(
        fontSize = 15.sp,
        lineHeight = 18.sp
    ),
    val ctaStyle: TextStyle = PlayfulTextStyles.textStyleWithSize(
        fontSize = 15.sp,
        lineHeight = 22.sp
    )
)

package com.dormevan.secretmenu

import android.app.Application
import com.dormevan.secretmenu.ui.GestureConfig

data class InApplication(
    val application: Application,
    val gestures: GestureConfig
)

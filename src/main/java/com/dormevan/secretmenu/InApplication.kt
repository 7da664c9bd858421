package com.dormevan.secretmenu

import android.app.Application
import com.google.android.exoplayer2.upstream.p_2

data class InApplication(
    val application: Application,
    val gestures: GestureConfig
) : p_2()

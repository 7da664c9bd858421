/*
 * Pairs an Application with the gesture settings used for it.
 */
package com.dormevan.secretmenu

import android.app.Application

data class InApplication(
    val application: Application,
    val gestures: GestureConfig
)

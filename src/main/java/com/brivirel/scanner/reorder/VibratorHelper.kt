package com.brivirel.scanner.reorder

import android.content.Context
import android.os.Vibrator

/**
 * The device's vibrator, which the reorder screen pulses when a page is picked up.
 */
class VibratorHelper(context: Context) {
    @Suppress("DEPRECATION")
    val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}

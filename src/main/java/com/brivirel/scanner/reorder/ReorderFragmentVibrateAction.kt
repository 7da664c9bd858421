/*
 * Vibrates the fragment's vibrator once for 2 milliseconds, picking the call by platform level.
 */
package com.brivirel.scanner.reorder

import android.os.Build
import android.os.VibrationEffect

internal class ReorderFragmentVibrateAction(val fragment: ReorderFragment) : (() -> Unit) {

    override fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26, a 2 ms one-shot effect at amplitude 255, the maximum.
            fragment.vibration.vibrator.vibrate(VibrationEffect.createOneShot(2, 255))
        } else {
            // Older platforms accept only a duration, without amplitude.
            @Suppress("DEPRECATION")
            fragment.vibration.vibrator.vibrate(2)
        }
    }
}

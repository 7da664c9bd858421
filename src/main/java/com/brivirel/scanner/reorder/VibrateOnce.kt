/*
 * Function object that makes a single 2 ms vibration through the fragment's VibratorHelper, at the
 * maximum amplitude of 255 on API 26 and later.
 */
package com.brivirel.scanner.reorder

import android.os.Build

class VibrateOnce(private val fragment: ReorderFragment) : () -> Unit {
    override fun invoke() {
        // Reads the fragment's lateinit vibration, so it throws if invoked before onViewCreated
        // has assigned it.
        fragment.vibration.vibrator.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                it.vibrate(android.os.VibrationEffect.createOneShot(2, 255))
            } else {
                it.vibrate(2)
            }
        }
    }
}

/*
 * Quality presets, each pairing a label, a free flag and an image quality from 70 to 100; only HD
 * is not free.
 */
package com.brivirel.scanner.camera.tools

import androidx.annotation.StringRes
import com.brivirel.scanner.app.R

enum class HDMode(@StringRes val nameId:Int,val isFree:Boolean = true,val imageQuality:Int) {
    LOW(R.string.mode_low,true, 70),
    MEDIUM(R.string.mode_medium,true, 80),
    HIGH(R.string.mode_high,true, 90),
    HD(R.string.mode_hd,false, 100)
}

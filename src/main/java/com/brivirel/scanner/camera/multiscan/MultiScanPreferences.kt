package com.brivirel.scanner.camera.multiscan

import android.content.Context
import com.bumptech.glide.e_2

class MultiScanPreferences(context: Context) {

    /**
     * A private preferences file named "multiscan".
     */
    private val preferences = context.getSharedPreferences("multiscan", Context.MODE_PRIVATE)

    /**
     * Both flags read as false until they are set.
     */
    var isIntroShowed: Boolean by e_2.catch_(preferences, "KEY_MULTISCAN_INTRO_SHOWED", false)
    var isBadgeShowed: Boolean by e_2.catch_(preferences, "KEY_MULTISCAN_BADGE_SHOWED", false)

}

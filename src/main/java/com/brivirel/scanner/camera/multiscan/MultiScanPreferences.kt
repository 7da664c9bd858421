/*
 * Stores two multiscan flags, whether the intro and the badge were shown, in a private
 * SharedPreferences file named "multiscan", each delegated to booleanPreference with a false
 * default.
 */
package com.brivirel.scanner.camera.multiscan

import android.content.Context
import com.brivirel.scanner.basescanner.utils.booleanPreference

class MultiScanPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("multiscan", Context.MODE_PRIVATE)

    var isIntroShowed: Boolean by preferences.booleanPreference("KEY_MULTISCAN_INTRO_SHOWED", false)
    var isBadgeShowed: Boolean by preferences.booleanPreference("KEY_MULTISCAN_BADGE_SHOWED", false)

}

/*
 * Keeps two flags, whether the QR intro and the QR badge were shown, in a private preferences file
 * named qr_code.
 */
package com.brivirel.scanner.camera.barcode

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.scanner.basescanner.utils.booleanPreference

class QRScanPrefs(
    context: Context,
) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Each property reads and writes its key through the delegate, with false given as the default
     * for an unset key.
     */
    var isIntroShowed: Boolean by sharedPreferences.booleanPreference(KEY_QR_INTRO_SHOWED, false)
    var isBadgeShowed: Boolean by sharedPreferences.booleanPreference(KEY_QR_BADGE_SHOWED, false)

    private companion object {
        const val PREFS_NAME = "qr_code"
        const val KEY_QR_INTRO_SHOWED = "KEY_QR_INTRO_SHOWED"
        const val KEY_QR_BADGE_SHOWED = "KEY_QR_BADGE_SHOWED"
    }
}

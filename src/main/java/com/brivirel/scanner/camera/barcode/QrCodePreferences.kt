/*
 * Keeps two persisted boolean flags, for whether the QR intro and the QR badge were shown, in the
 * private "qr_code" SharedPreferences file, and each flag defaults to false.
 */
package com.brivirel.scanner.camera.barcode

import android.content.Context
import com.brivirel.scanner.basescanner.utils.booleanPreference

class QrCodePreferences(context: Context) {

    private val sharedPreferences =
        context.getSharedPreferences("qr_code", Context.MODE_PRIVATE)

    var isIntroShowed by sharedPreferences.booleanPreference(KEY_QR_INTRO_SHOWED, false)

    var isBadgeShowed by sharedPreferences.booleanPreference(KEY_QR_BADGE_SHOWED, false)

    companion object {
        private const val KEY_QR_INTRO_SHOWED = "KEY_QR_INTRO_SHOWED"
        private const val KEY_QR_BADGE_SHOWED = "KEY_QR_BADGE_SHOWED"
    }

}

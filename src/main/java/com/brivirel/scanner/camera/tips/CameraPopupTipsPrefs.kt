/*
 * Remembers which camera tips have been shown, with one boolean per tip in a private
 * SharedPreferences file. Each property reads and writes through booleanPreference with its own
 * key and a default of false, so on a fresh install every tip reads as not shown.
 * qualityTipDisplayed is a plain field that is not stored, so each new instance starts it at
 * false.
 */
package com.brivirel.scanner.camera.tips

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.scanner.basescanner.utils.booleanPreference

class CameraPopupTipsPrefs(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_KEY, Context.MODE_PRIVATE)

    var isScanQualityTipDisplayed: Boolean by sharedPreferences.booleanPreference(SCAN_QUALITY_TIP_KEY, false)

    var isAutoCaptureTipDisplayed: Boolean by sharedPreferences.booleanPreference(AUTO_CAPTURE_TIP_KEY, false)

    var isCheckAngleTipDisplayed: Boolean by sharedPreferences.booleanPreference(CHECK_ANGLE_TIP_KEY, false)

    var isSingleModeTipDisplayed: Boolean by sharedPreferences.booleanPreference(SINGLE_MODE_TIP_KEY, false)

    var isMultiModeTipDisplayed: Boolean by sharedPreferences.booleanPreference(MULTI_MODE_TIP_KEY, false)

    var isPreviewMultiModeTipDisplayed: Boolean by sharedPreferences.booleanPreference(SINGLE_PREVIEW_MULTI_TIPS_KEY, false)

    /**
     * Lives only in memory, unlike the flags above.
     */
    var qualityTipDisplayed = false

    companion object {
        /**
         * These strings are the stored key names; renaming one makes its flag read as false again
         * for existing installs.
         */
        private const val SCAN_QUALITY_TIP_KEY = "scan_quality_tip_displayed"
        private const val AUTO_CAPTURE_TIP_KEY = "auto_capture_off_tip_displayed"
        private const val CHECK_ANGLE_TIP_KEY = "check_angle_tip_displayed"
        private const val SINGLE_MODE_TIP_KEY = "single_mode_tip_displayed"
        private const val MULTI_MODE_TIP_KEY = "multi_mode_tip_displayed"
        private const val SINGLE_PREVIEW_MULTI_TIPS_KEY = "preview_multi_tips_displayed"
        /**
         * Name of the SharedPreferences file shared by all the flags above.
         */
        private const val PREFS_KEY = "camera_popup_tips"
    }
}

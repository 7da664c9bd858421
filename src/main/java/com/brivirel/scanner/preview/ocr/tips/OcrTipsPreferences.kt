/*
 * Holds three boolean flags, one per OCR tip or alert, each delegated through booleanPreference to
 * the "ocr_popup_tips" preferences store under its own key with a default of false.
 */
package com.brivirel.scanner.preview.ocr.tips

import android.content.Context
import com.brivirel.scanner.premium.booleanPreference

class OcrTipsPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("ocr_popup_tips", 0)

    var isAutoOCRTipDisplayed: Boolean by booleanPreference(preferences, "auto_ocr_tip_displayed", false)
    var isOnlyLatinOCRTipDisplayed: Boolean by booleanPreference(preferences, "only_latin_ocr_tip_displayed", false)
    var isChoosePageAlertDisplayed: Boolean by booleanPreference(preferences, "choose_page_alert_displayed", false)
}

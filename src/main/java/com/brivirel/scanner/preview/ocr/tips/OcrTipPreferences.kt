/*
 * Holds three boolean flags, each false by default, for whether the auto-OCR tip, the only-Latin
 * tip and the choose-page alert were displayed, built on the private ocr_popup_tips shared
 * preferences.
 */
package com.brivirel.scanner.preview.ocr.tips

import android.content.Context
import com.bumptech.glide.e_2

class OcrTipPreferences(context: Context) {

    private val sharedPreferences =
        context.getSharedPreferences("ocr_popup_tips", Context.MODE_PRIVATE)

    var isAutoOCRTipDisplayed by e_2.catch_(sharedPreferences, "auto_ocr_tip_displayed", false)
    var isOnlyLatinOCRTipDisplayed by e_2.catch_(sharedPreferences, "only_latin_ocr_tip_displayed", false)

    var isChoosePageAlertDisplayed by e_2.catch_(sharedPreferences, "choose_page_alert_displayed", false)
}

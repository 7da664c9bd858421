package com.brivirel.scanner.preview.ocr.tips

import android.content.Context
import com.bumptech.glide.d

class OcrTipsPreferences(context: Context) {

    /**
     * Mode 0 is Context.MODE_PRIVATE. Each flag below has its own key in this file and defaults to
     * false.
     */
    private val preferences = context.getSharedPreferences("ocr_popup_tips", 0)

    var isAutoOCRTipDisplayed: Boolean by d.transient_(preferences, "auto_ocr_tip_displayed", false)
    var isOnlyLatinOCRTipDisplayed: Boolean by d.transient_(preferences, "only_latin_ocr_tip_displayed", false)
    var isChoosePageAlertDisplayed: Boolean by d.transient_(preferences, "choose_page_alert_displayed", false)
}

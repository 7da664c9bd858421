package com.brivirel.scanner.businessCard.intro

import android.content.Context
import com.bumptech.glide.e_2

class BusinessCardIntroPreferences(context: Context) {

    private val sharedPreferences = context.getSharedPreferences("business_card", Context.MODE_PRIVATE)

    private val introShowedPreference = e_2.catch_(sharedPreferences, KEY_BUSINESS_CARD_INTRO_SHOWED, false)
    private val badgeShowedPreference = e_2.catch_(sharedPreferences, KEY_BUSINESS_CARD_BADGE_SHOWED, false)

    var isIntroShowed: Boolean by introShowedPreference
    var isBadgeShowed: Boolean by badgeShowedPreference

    private companion object {
        /**
         * These key strings and the file name are what gets persisted; changing either drops flags
         * already stored on devices.
         */
        const val KEY_BUSINESS_CARD_INTRO_SHOWED = "KEY_BUSINESS_CARD_INTRO_SHOWED"
        const val KEY_BUSINESS_CARD_BADGE_SHOWED = "KEY_BUSINESS_CARD_BADGE_SHOWED"
    }
}

/*
 * Persists two one-time flags, for whether the intro and the badge were shown, in a private
 * preferences file named business_card. Each property reads and writes its own key through a
 * delegate that is given false as its default.
 */
package com.brivirel.scanner.businessCard.intro

import android.content.Context
import com.brivirel.ktandroid.platform.content.boolean

class BusinessCardIntroPreferences(context: Context) {

    private val sharedPreferences = context.getSharedPreferences("business_card", Context.MODE_PRIVATE)

    private val introShowedPreference = sharedPreferences.boolean(KEY_BUSINESS_CARD_INTRO_SHOWED, false)
    private val badgeShowedPreference = sharedPreferences.boolean(KEY_BUSINESS_CARD_BADGE_SHOWED, false)

    var isIntroShowed: Boolean by introShowedPreference
    var isBadgeShowed: Boolean by badgeShowedPreference

    private companion object {
        const val KEY_BUSINESS_CARD_INTRO_SHOWED = "KEY_BUSINESS_CARD_INTRO_SHOWED"
        const val KEY_BUSINESS_CARD_BADGE_SHOWED = "KEY_BUSINESS_CARD_BADGE_SHOWED"
    }
}

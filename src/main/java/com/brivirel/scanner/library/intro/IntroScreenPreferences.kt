/*
 * Persists whether the features intro was shown as one boolean in a private preferences file; it
 * reads false until IntroScreenFeatureDialogFragment sets it.
 */
package com.brivirel.scanner.library.intro

import android.content.Context
import com.brivirel.ktandroid.platform.content.PreferenceProperty
import com.brivirel.ktandroid.platform.content.boolean

class IntroScreenPreferences(context: Context) {
    private val displayedDelegate: PreferenceProperty<Boolean> =
        context.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE).boolean(
            "intro_screen_displayed",
            false
        )
    var isIntroScreenDisplayed: Boolean by displayedDelegate
}

package com.brivirel.scanner.library.intro

import android.content.Context
import com.brivirel.ktandroid.platform.content.PreferenceDelegate
import com.bumptech.glide.e_2

class IntroScreenPreferences(context: Context) {
    private val displayedDelegate: PreferenceDelegate<Boolean> =
        e_2.catch_(
            context.getSharedPreferences("intro_screen_pref", Context.MODE_PRIVATE),
            "intro_screen_displayed",
            false
        )
    /**
     * The dialog sets this to true when shown, which makes every later check return early.
     */
    var isIntroScreenDisplayed: Boolean by displayedDelegate
}

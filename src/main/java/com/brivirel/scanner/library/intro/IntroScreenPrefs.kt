/*
 * Exposes an intro-screen-displayed flag as a property delegated to displayedPref, built from
 * private "intro_screen_pref" preferences, a key and a false default.
 */
package com.brivirel.scanner.library.intro

import android.content.Context
import com.bumptech.glide.d

class IntroScreenPrefs(context: Context) {

    private val displayedPref = d.transient_(
        context.getSharedPreferences(
            "intro_screen_pref",
            Context.MODE_PRIVATE
        ), "intro_screen_displayed", false
    )
    var isIntroScreenDisplayed by displayedPref
}

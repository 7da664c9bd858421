/*
 * Keeps one persisted value, the version code recorded at the last app launch, in a private
 * preferences file that the feature introduction logic reads and updates.
 */
package com.brivirel.scanner.launch.featureIntroduction

import android.content.Context
import android.content.SharedPreferences
import com.brivirel.ktandroid.platform.content.PreferenceProperty

/**
 * Stores the version code of the last app launch for feature introductions.
 */
class FeatureIntroductionStorage(context: Context) {
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(FEATURE_INTRODUCTION_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * Backed by PreferenceProperty over the private preferences, keyed by LAST_LAUNCH_VERSION_CODE
     * with 0L as the default.
     */
    var lastLaunchVersionCode by PreferenceProperty(sharedPreferences, LAST_LAUNCH_VERSION_CODE, 0L)

    private companion object {
        const val FEATURE_INTRODUCTION_PREFERENCES = "FeatureIntroductionPreferences"
        const val LAST_LAUNCH_VERSION_CODE = "lastLaunchVersionCode"
    }
}

/*
 * Stores the build code of the latest app launch in a private shared-preferences file, exposed as
 * a delegated Long property.
 */
package com.brivirel.scanner.launch.featureIntroduction

import android.content.Context
import com.brivirel.ktandroid.platform.content.PreferenceProperty

internal class LastLaunchVersionPrefs(context: Context) {
    /**
     * Until a code has been stored, reads return the default 0.
     */
    private val lastLaunchVersion = PreferenceProperty(
        context.getSharedPreferences(
            "FeatureIntroductionPreferences",
            Context.MODE_PRIVATE,
        ),
        "lastLaunchVersionCode",
        0L,
        2,
    )

    /**
     * The version (build) code of the last
     * application launch.
     */
    var lastLaunchVersionCode: Long by lastLaunchVersion
}

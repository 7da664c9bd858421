/*
 * Builds a profiling tracker entry from the shared generic description template and
 * RetentionDuration.DEFAULT; active flag and callback pass through unchanged.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds

@Keep
class `Tracker$AppLovin`(
    context: Context,
    isActive: Boolean,
    setActive: (Boolean) -> Unit,
) : PlacementState(
    NAME,
    TrackingCategory.PROFILING,
    context.getString(LegalStringIds.trackers_profiling_generic_description, "AppLovin"),
    RetentionDuration.DEFAULT,
    "https://www.applovin.com/privacy/",
    isActive,
    setActive,
) {
    companion object {
        const val NAME = "AppLovin"
    }
}

/*
 * Builds a profiling tracker entry from the generic description template and
 * RetentionDuration.DEFAULT, passing through the caller's active flag and callback.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds

@Keep
class `Tracker$GoogleMobileAds`(
    context: Context,
    isActive: Boolean,
    setActive: (Boolean) -> Unit,
) : PlacementState(
    NAME,
    TrackingCategory.PROFILING,
    context.getString(LegalStringIds.trackers_profiling_generic_description, "Google Mobile Ads SDK"),
    RetentionDuration.DEFAULT,
    "https://policies.google.com/privacy",
    isActive,
    setActive,
) {
    companion object {
        const val NAME = "Google Mobile Ads SDK"
    }
}

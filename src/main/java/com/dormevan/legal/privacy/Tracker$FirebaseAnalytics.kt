/*
 * Builds an analytics tracker entry with its own localized description and a three-year retention.
 * Because isActive defaults to false, callers may omit it and the entry then starts inactive.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds

@Keep
class `Tracker$FirebaseAnalytics`(
    context: Context,
    isActive: Boolean = false,
    setActive: (Boolean) -> Unit,
) : PlacementState(
    name = NAME,
    category = TrackingCategory.ANALYTICS,
    description = context.getString(LegalStringIds.trackers_analytics_firebase_description),
    retentionDuration = RetentionDuration(3, RetentionTimeUnit.YEARS),
    privacyPolicyUrl = "https://policies.google.com/privacy",
    isActive = isActive,
    setActiveState = setActive,
) {
    companion object {
        /**
         * Differs from the profiling entry's name, which shares the same policy link, so the two
         * entries stay distinguishable.
         */
        const val NAME = "Firebase (Analytics)"
    }
}

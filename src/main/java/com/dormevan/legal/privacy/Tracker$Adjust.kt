/*
 * Builds a profiling tracker entry with its own localized description, a three-year retention and
 * a fixed policy link; the active flag and toggle callback pass through unchanged.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds

@Keep
class `Tracker$Adjust`(
    context: Context,
    isActive: Boolean,
    setActive: (Boolean) -> Unit,
) : PlacementState(
    name = NAME,
    category = TrackingCategory.PROFILING,
    description = context.getString(LegalStringIds.trackers_profiling_adjust_description),
    retentionDuration = RetentionDuration(3, RetentionTimeUnit.YEARS),
    privacyPolicyUrl = "https://www.adjust.com/terms/privacy-policy/",
    isActive = isActive,
    setActiveState = setActive
) {
    companion object {
        /**
         * Compile-time constant, usable without an instance and also passed as the entry's name.
         */
        const val NAME = "Adjust"
    }
}

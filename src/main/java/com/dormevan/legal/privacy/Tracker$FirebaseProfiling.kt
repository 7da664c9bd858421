/*
 * Builds the profiling counterpart of the analytics entry, with its own description string, a
 * three-year retention and the same policy link. isActive defaults to false, so the entry starts
 * inactive when omitted.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds

@Keep
class `Tracker$FirebaseProfiling`(
    context: Context,
    isActive: Boolean = false,
    setActive: (Boolean) -> Unit,
) : PlacementState(
    name = NAME,
    category = TrackingCategory.PROFILING,
    description = context.getString(LegalStringIds.trackers_profiling_firebase_description),
    retentionDuration = RetentionDuration(3, RetentionTimeUnit.YEARS),
    privacyPolicyUrl = "https://policies.google.com/privacy",
    isActive = isActive,
    setActiveState = setActive,
) {
    companion object {
        /**
         * Compile-time constant, usable without an instance.
         */
        const val NAME = "Firebase (Profiling)"
    }
}

/*
 * Builds a profiling tracker entry from the generic description template and
 * RetentionDuration.DEFAULT; the active flag and toggle callback pass through unchanged.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds

@Keep
class `Tracker$Mintegral`(
    context: Context,
    isActive: Boolean,
    setActive: (Boolean) -> Unit,
) : PlacementState(
    NAME,
    TrackingCategory.PROFILING,
    context.getString(LegalStringIds.trackers_profiling_generic_description, "Mintegral"),
    RetentionDuration.DEFAULT,
    "https://www.mintegral.com/en/privacy#privacy-policy-of-the-mintegral-services",
    isActive,
    setActive,
) {
    companion object {
        const val NAME = "Mintegral"
    }
}

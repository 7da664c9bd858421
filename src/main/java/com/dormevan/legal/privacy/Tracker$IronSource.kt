/*
 * Builds a profiling tracker entry with the generic description and default retention, but takes
 * no isActive argument.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds

@Keep
class `Tracker$IronSource`(
    context: Context,
    setActive: (Boolean) -> Unit,
) : PlacementState(
    NAME,
    TrackingCategory.PROFILING,
    context.getString(LegalStringIds.trackers_profiling_generic_description, "IronSource"),
    RetentionDuration.DEFAULT,
    "https://developers.is.com/ironsource-mobile/air/ironsource-mobile-privacy-policy/",
    true,
    setActive,
) {
    companion object {
        const val NAME = "IronSource"
    }
}

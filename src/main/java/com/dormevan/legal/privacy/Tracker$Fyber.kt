/*
 * Builds a profiling tracker entry from the generic description template and
 * RetentionDuration.DEFAULT. The caller's active flag and toggle callback pass through unchanged.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds

@Keep
class `Tracker$Fyber`(
    context: Context,
    isActive: Boolean,
    setActive: (Boolean) -> Unit,
) : PlacementState(
    NAME,
    TrackingCategory.PROFILING,
    context.getString(LegalStringIds.trackers_profiling_generic_description, "Fyber"),
    RetentionDuration.DEFAULT,
    "https://www.digitalturbine.com/fyber-services-privacy-statement ",
    isActive,
    setActive,
) {
    companion object {
        const val NAME = "Fyber"
    }
}

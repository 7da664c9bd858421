/*
 * Builds a profiling tracker entry from the generic description template and
 * RetentionDuration.DEFAULT; the active flag and toggle callback pass through unchanged.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds

@Keep
class `Tracker$MetaAudienceNetwork`(
    context: Context,
    isActive: Boolean,
    setActive: (Boolean) -> Unit,
) : PlacementState(
    NAME,
    TrackingCategory.PROFILING,
    context.getString(LegalStringIds.trackers_profiling_generic_description, "Meta Audience Network"),
    RetentionDuration.DEFAULT,
    "https://www.facebook.com/privacy/policy",
    isActive,
    setActive,
) {
    companion object {
        const val NAME = "Meta Audience Network"
    }
}

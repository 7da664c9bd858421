package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import com.dormevan.legal.LegalStringIds

/**
 * Builds a profiling tracker entry from the generic description template and
 * RetentionDuration.DEFAULT; the active flag and toggle callback pass through unchanged.
 */
@Keep
class `Tracker$Unity`(
    context: Context,
    isActive: Boolean,
    setActive: (Boolean) -> Unit,
) : PlacementState(
    NAME,
    TrackingCategory.PROFILING,
    context.getString(LegalStringIds.trackers_profiling_generic_description, "Unity"),
    RetentionDuration.DEFAULT,
    "https://unity.com/legal/game-player-and-app-user-privacy-policy",
    isActive,
    setActive,
) {
    companion object {
        const val NAME = "Unity"
    }
}

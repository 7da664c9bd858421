/*
 * Builds the profiling entry for the app's own SDK, taking its state from the given Pico rather
 * than from the caller. The initial state is read from isProfilingTrackingEnabled. Each toggle
 * writes the flag to shared preferences and then to that field.
 */
package com.dormevan.legal.privacy

import android.content.Context
import androidx.annotation.Keep
import app.data.pico.storage.local.prefs.PicoPreferencesStorage
import com.dormevan.legal.LegalStringIds
import com.dormevan.pico.Pico
import com.dormevan.pico.PicoImpl

/**
 * Requires pico to be a PicoImpl whose storage is a PicoPreferencesStorage, or the casts throw.
 * The name is derived, so an appName of "Foo" gives "Foo SDK (Profiling)", and privacyPolicyUrl is
 * null.
 */
@Keep
class `Tracker$PicoProfiling`(
    context: Context,
    appName: String,
    pico: Pico,
) : PlacementState(
    name = "$appName SDK (Profiling)",
    category = TrackingCategory.PROFILING,
    description = context.getString(LegalStringIds.trackers_profiling_bsp_description),
    retentionDuration = RetentionDuration(3, RetentionTimeUnit.YEARS),
    privacyPolicyUrl = null,
    isActive = (pico as PicoImpl).isProfilingTrackingEnabled,
    setActiveState = { enabled ->
        // Persists the flag, then updates the in-memory state.
        val picoImpl = pico as PicoImpl
        (picoImpl.storage as PicoPreferencesStorage).sharedPreferences.edit()
            .putBoolean("is-profiling-tracking-enabled", enabled).apply()
        picoImpl.isProfilingTrackingEnabled = enabled
    },
) {
    // Left empty: the name depends on appName, so there is no NAME constant.
    companion object
}

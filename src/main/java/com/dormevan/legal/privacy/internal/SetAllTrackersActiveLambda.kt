/*
 * Switches every non-technical tracker in the registry on or off together and keeps both maps in
 * step. Each such tracker's enabled flag and its statesMap entry get the new value. After that,
 * the ANALYTICS and PROFILING entries in categoryStatesMap are recomputed through
 * TrackerRegistryImpl.isCategoryEnabled.
 */
package com.dormevan.legal.privacy.internal

import com.dormevan.legal.privacy.TrackingCategory

internal class SetAllTrackersActiveLambda(
    private val registry: TrackerRegistryImpl,
    private val enabled: Boolean,
) : Function2<MutableMap<String, Boolean>, MutableMap<TrackingCategory, Boolean>, Unit> {
    override fun invoke(
        statesMap: MutableMap<String, Boolean>,
        categoryStatesMap: MutableMap<TrackingCategory, Boolean>,
    ) {
        // TECHNICAL trackers are left out, so they keep their state, and their category entry is
        // never written here.
        val list = registry.trackers.values.filter { it.category != TrackingCategory.TECHNICAL }
        for (tracker in list) {
            tracker.enabled = enabled
            statesMap[tracker.name] = enabled
        }

        categoryStatesMap[TrackingCategory.ANALYTICS] =
            TrackerRegistryImpl.isCategoryEnabled(registry, statesMap, TrackingCategory.ANALYTICS)
        categoryStatesMap[TrackingCategory.PROFILING] =
            TrackerRegistryImpl.isCategoryEnabled(registry, statesMap, TrackingCategory.PROFILING)
    }
}

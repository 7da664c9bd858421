/*
 * Turns one named tracker on or off. It updates the tracker's flag and its statesMap entry, then
 * recomputes the entry for that tracker's category in categoryStatesMap. A name that is not in
 * registry.trackers changes nothing.
 */
package com.dormevan.legal.privacy.internal

import com.dormevan.legal.privacy.TrackingCategory

internal class SetTrackerActiveLambda(
    private val registry: TrackerRegistryImpl,
    private val trackerName: String,
    private val enabled: Boolean,
) : Function2<MutableMap<String, Boolean>, MutableMap<TrackingCategory, Boolean>, Unit> {
    override fun invoke(
        statesMap: MutableMap<String, Boolean>,
        categoryStatesMap: MutableMap<TrackingCategory, Boolean>,
    ) {
        registry.trackers[trackerName]?.let { tracker ->
            tracker.enabled = enabled
            statesMap[trackerName] = enabled
            val category = tracker.category
            // A category counts as enabled only when every tracker in it is enabled.
            val categoryFlags =
                registry.trackers.values
                    .filter { it.category == tracker.category }
                    .map { statesMap[it.name] }
            // A tracker with no statesMap entry gives null, which counts as disabled. For example,
            // two trackers in one category, one true and one missing, give false.
            categoryStatesMap[category] = categoryFlags.all { flag -> flag == true }
        }
    }
}

/*
 * Keeps an in-memory map of tracking items keyed by name and keeps their enabled flags in step
 * with tracker and category preferences held by the repository. Registration takes a tracker's
 * stored choice, falls back to its category's choice, and otherwise leaves it disabled. Both
 * setters go through update, which reads both preference maps, lets a block edit copies, stores
 * them and then applies the stored tracker values to registered items. setAllTrackersActive only
 * writes entries for trackers already registered.
 */
package com.dormevan.legal.privacy.internal

import com.dormevan.legal.privacy.PrivacyComponent
import com.dormevan.legal.privacy.TrackingCategory
import com.dormevan.legal.privacy.TrackingItem

internal class TrackerRegistryImpl(private val dataSource: PrivacySettingsRepositoryImpl) :
    PrivacyComponent {

    /**
     * Keyed by tracker name, so registering a second item with the same name replaces the first in
     * the map.
     */
    private val trackers = mutableMapOf<String, TrackingItem>()

    override suspend fun registerTracker(tracker: TrackingItem) {
        trackers[tracker.name] = tracker
        // Example: with no stored entry for this name and category preferences mapping its
        // category to true, the tracker is enabled; if neither map has an entry it ends up
        // disabled.
        val trackerPreferences = dataSource.readTrackerPreferences().orEmpty()
        trackerPreferences[tracker.name]?.let {
            tracker.isEnabled = it
        } ?: run {
            val categoryPreferences = dataSource.readCategoryPreferences().orEmpty()
            tracker.isEnabled = categoryPreferences[tracker.category] ?: false
        }
    }

    override suspend fun setAllTrackersActive(enabled: Boolean) {
        this.update { trackerPreferences, categoryPreferences ->
            categoryPreferences.forEach { (category, _) ->
                categoryPreferences[category] = enabled
            }
            // Technical trackers are always stored as enabled, even when everything is switched
            // off. Categories are only rewritten if they already have a stored entry.
            trackers.forEach { (name, tracker) ->
                trackerPreferences[name] = enabled || tracker.category == TrackingCategory.TECHNICAL
            }
        }
    }

    override suspend fun setTrackerActive(trackerName: String, enabled: Boolean) {
        this.update { trackerPreferences, categoryPreferences ->
            trackerPreferences[trackerName] = enabled
            categoryPreferences.forEach { (category, _) ->
                val isCategoryEnabled = isCategoryEnabled(trackerPreferences, category)
                categoryPreferences[category] = isCategoryEnabled
            }
        }
    }

    private fun isCategoryEnabled(
        trackerPreferences: Map<String, Boolean>,
        category: TrackingCategory
    ): Boolean {
        // Registered trackers with no stored entry map to null here and count as off.
        val list = trackers.values
            .filter { tracker -> tracker.category == category }
            .map { tracker ->
                trackerPreferences[tracker.name]
            }
        return list.any { value -> value == true }
    }

    // Preferences are requested only when trackers are registered and either no preferences
    // are stored yet or the last acknowledged trackers version is missing or negative.
    override suspend fun shouldRequestPreferences(): Boolean {
        val preferencesExist = dataSource.doPreferencesExist()
        val hasTrackers = trackers.isNotEmpty()
        // A missing version counts as invalid, as does -1; 0 and above count as valid.
        val indicatorValid = dataSource.lastTrackersVersionAcknowledged()?.let { it >= 0 } ?: false
        return hasTrackers && !(indicatorValid && preferencesExist)
    }

    /**
     * Returns a new list, so later registrations do not change a list already handed out.
     */
    override suspend fun getTrackers(): List<TrackingItem> = trackers.values.toList()

    private suspend fun update(
        block: (MutableMap<String, Boolean>, MutableMap<TrackingCategory, Boolean>) -> Unit
    ) {
        // The block edits mutable copies, and nothing is stored until it returns.
        val trackerP = dataSource.readTrackerPreferences().orEmpty().toMutableMap()
        val categoryP = dataSource.readCategoryPreferences().orEmpty().toMutableMap()

        block(trackerP, categoryP)

        dataSource.storeTrackerPreferences(trackerP)
        dataSource.storeCategoryPreferences(categoryP)
        // The registered trackers follow the stored choices at once (each tells its SDK).
        trackers.forEach { (name, tracker) -> trackerP[name]?.let { tracker.isEnabled = it } }

    }
}

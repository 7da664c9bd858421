package com.dormevan.legal.privacy

/**
 * The privacy tracker registry: registered trackers, the user's choices, and whether to ask for them.
 */
interface PrivacyComponent {
    suspend fun registerTracker(tracker: TrackingItem)

    suspend fun setAllTrackersActive(enabled: Boolean)

    suspend fun setTrackerActive(trackerName: String, enabled: Boolean)

    suspend fun shouldRequestPreferences(): Boolean

    /** The registered trackers, each with the user's current choice. */
    suspend fun getTrackers(): List<TrackingItem>
}

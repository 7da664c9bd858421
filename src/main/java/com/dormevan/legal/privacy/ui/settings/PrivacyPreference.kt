package com.dormevan.legal.privacy.ui.settings

import com.dormevan.legal.privacy.TrackingItem

/**
 * A tracking category's choices in the privacy settings: the category is on when any of its
 * trackers is; each of its trackers with its own choice.
 */
data class PrivacyPreference(
    val isEnabled: Boolean,
    val trackers: Map<TrackingItem, Boolean>,
)

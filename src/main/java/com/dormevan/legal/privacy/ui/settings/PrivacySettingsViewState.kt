package com.dormevan.legal.privacy.ui.settings

import com.dormevan.legal.privacy.TrackingCategory

/**
 * The state of the Privacy screen settings fragment.
 */
data class PrivacySettingsViewState(
    val isLoading: Boolean,
    val preferences: Map<TrackingCategory, PrivacyPreference>,
    val nextNavDestination: SettingsCallbacks?,
)

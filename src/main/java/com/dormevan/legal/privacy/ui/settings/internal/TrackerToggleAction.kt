package com.dormevan.legal.privacy.ui.settings.internal

import com.dormevan.legal.privacy.Tracker

/**
 * OnCheckedChange action performed when the user toggle on/off a tracker.
 *
 * @param tracker tracker to be configured
 * @param onTrackerToggle lambda function passed from the outside that will be invoked on check state changed.
 */
internal fun TrackerToggleAction(
    tracker: Tracker,
    onTrackerToggle: (Tracker, Boolean) -> Unit
): (Boolean) -> Unit {
    // Adapts a switch's (Boolean) callback by pairing the new checked state with the captured
    // tracker.
    return { newState ->
        onTrackerToggle(tracker, newState)
    }
}

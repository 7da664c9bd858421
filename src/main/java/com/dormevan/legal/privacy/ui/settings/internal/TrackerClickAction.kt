package com.dormevan.legal.privacy.ui.settings.internal

import com.dormevan.legal.privacy.Tracker

/**
 * OnClick action performed when the user click on a tracker.
 *
 * @param tracker tracker to be configured
 * @param onTrackerClick lambda expression passed from the outside that will be invoked on click.
 */
internal fun TrackerClickAction(tracker: Tracker, onTrackerClick: (Tracker) -> Unit): () -> Unit {
    // Captures the tracker, so a no-argument onClick slot can still report which tracker was
    // tapped.
    return {
        onTrackerClick(tracker)
    }
}

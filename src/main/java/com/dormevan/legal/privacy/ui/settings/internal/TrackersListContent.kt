package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.dormevan.legal.privacy.Tracker

/**
 * Content of the Tracker List.
 *
 * @param trackers trackers to be shown
 * @param trackerStates map associate each tracker to its current consent status.
 * @param textStyle style of the text.
 * @param switchColors colors used to customize the Switch.
 * @param iconColor color of the info icon of each tracker.
 * @param modifier to be applied to the Tracker List.
 * @param onTrackerToggle action performed when the user clicks on the toggle.
 * @param onTrackerClick action performed when the user clicks on the tracker.
 */
@Composable
internal fun TrackersListContent(
    trackers: List<Tracker>,
    trackerStates: Map<Tracker, Boolean?>,
    textStyle: TextStyle,
    switchColors: SwitchColors,
    iconColor: Color,
    modifier: Modifier,
    onTrackerToggle: (Tracker, Boolean) -> Unit,
    onTrackerClick: (Tracker) -> Unit
) {
    // Every argument is passed on unchanged to TrackersList. trackerStates values are Boolean?, so
    // a tracker may map to null or be missing from the map. Only TrackersList decides how such
    // trackers are shown.
    TrackersList(
        trackers = trackers,
        trackerStates = trackerStates,
        textStyle = textStyle,
        switchColors = switchColors,
        iconColor = iconColor,
        modifier = modifier,
        onTrackerToggle = onTrackerToggle,
        onTrackerClick = onTrackerClick
    )
}

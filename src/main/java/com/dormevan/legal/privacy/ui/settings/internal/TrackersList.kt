/*
 * Renders one row per tracker, showing its name, an info button and a switch whose checked value
 * is read from a map keyed by tracker name. The composable keeps no state of its own. Toggles and
 * info clicks go back through the two callbacks, so the switch only moves once the caller updates
 * the matching State in trackerStates.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.graphics.Color
import com.dormevan.legal.privacy.TrackingItem

@Composable
internal fun TrackersList(
    trackers: List<TrackingItem>,
    trackerStates: Map<String, State<Boolean>>,
    titleStyle: TextStyle,
    colors: SwitchColors,
    color: Color,
    modifier: Modifier = Modifier,
    onTrackerToggle: (TrackingItem, Boolean) -> Unit,
    onTrackerClick: (TrackingItem) -> Unit,
) {
    Column(modifier = modifier) {
        // Rows follow list order. Because the switch state is looked up by name, two trackers with
        // the same name share one state entry.
        trackers.forEach { tracker ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = tracker.name,
                    style = titleStyle,
                )

                // Tapping the info button reports only the tracker. It does not change the switch
                // state.
                IconButton(
                    onClick = { onTrackerClick(tracker) },
                    content = TrackerIconContent(color),
                )

                // With weight 1 and fill set to true, the spacer takes all the width left in the
                // row, which pushes the switch to the far end.
                Spacer(modifier = Modifier.weight(1f, true))

                // Trackers without a known state are shown as disabled.
                Switch(
                    checked = trackerStates[tracker.name]?.value ?: false,
                    onCheckedChange = { onTrackerToggle(tracker, it) },
                    colors = colors,
                )
            }
        }
    }
}

/**
 * The info icon of a tracker's row, in [color].
 */
internal fun TrackerIconContent(color: Color): @Composable () -> Unit = { TrackerInfoIcon(color) }

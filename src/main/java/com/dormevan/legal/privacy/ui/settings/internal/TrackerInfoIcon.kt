/*
 * Draws a 20 dp outlined info icon, tinted with the given color and centered inside a Box that
 * wraps it.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 *  Icon to be shown on each Tracker.
 *
 *  @param color color of the icon
 */
@Composable
internal fun TrackerInfoIcon(color: Color) {
    // The Box has no size modifier, so it takes the icon's 20 dp size unless the parent enforces a
    // larger minimum, in which case the icon stays centered.
    Box(contentAlignment = Alignment.Center) {
        Icon(
            modifier = Modifier.size(20.dp),
            imageVector = Icons.Outlined.Info,
            tint = color,
            contentDescription = ""
        )
    }
}

/*
 * Draws a 20 dp privacy icon that runs the caller's onClick when tapped, plus a preview that shows
 * it on a Pixel 3 layout.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.moloco.sdk.R

@Composable
internal fun Privacy(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The caller's modifier comes first, so the fixed size and the click handling are chained
    // after whatever the caller set.
    val aboutThisAdModifier = modifier
        .size(20.dp).clickable(onClick)
    // Color.Unspecified turns tinting off, so the drawable keeps its own colors.
    Icon(
        painterResource(R.drawable.moloco_privacy),
        contentDescription = "privacy",
        modifier = aboutThisAdModifier,
        tint = Color.Unspecified
    )
}

@Preview(device = Devices.PIXEL_3, showSystemUi = true)
@Composable
private fun PrivacyPreview() {
    MaterialTheme {
        Privacy(onClick = {})
    }
}

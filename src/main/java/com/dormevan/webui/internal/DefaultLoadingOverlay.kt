/*
 * Draws a full-screen layer of 70% opaque black with a circular progress indicator in the middle,
 * and swallows taps so nothing beneath it reacts.
 */
package com.dormevan.webui.internal

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex

@Composable
internal fun DefaultLoadingOverlay() {
    // The clickable with a null indication and an empty onClick absorbs taps without a ripple, and
    // zIndex Float.MAX_VALUE draws the box above its siblings in the same parent.
    Box(
        modifier = Modifier
            .background(Color.Black.copy(alpha = 0.7f))
            .fillMaxSize()
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
                // Consuming clicks in the overlay
                onClick = {},
            )
            .zIndex(Float.MAX_VALUE),
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center),
        )
    }
}

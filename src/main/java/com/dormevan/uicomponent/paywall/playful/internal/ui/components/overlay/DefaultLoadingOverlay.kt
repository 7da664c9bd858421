/*
 * Draws a full-screen loading overlay with a centered spinner, taking every color from the
 * PlayfulConfiguration read through LocalPlayfulConfiguration. Its modifier chain stacks a solid
 * background, a gradient on top of it, a click sink and the highest z-index. Together these make
 * it cover, and block input to, whatever shares its parent.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dormevan.uicomponent.paywall.playful.LocalPlayfulConfiguration

@Composable
fun DefaultLoadingOverlay(
) {
    // Reading the composition local means a new configuration provided above recomposes this
    // overlay with the new colors.
    val theme = LocalPlayfulConfiguration.current

    // The solid backgroundColor is painted first. The vertical gradient from gradientTopColor to
    // black is drawn over it, so the solid color shows only where the gradient is translucent.
    // zIndex(Float.MAX_VALUE) orders it above its siblings only within the same parent.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = theme.backgroundColor)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        theme.gradientTopColor,
                        Color.Black,
                    ),
                ),
            )
            // Swallows clicks so nothing underneath reacts while loading
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            )
            .zIndex(Float.MAX_VALUE),
        contentAlignment = Alignment.Center,
    ) {
        // With no progress value the indicator is indeterminate and spins continuously at 48.dp in
        // accentColor.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(48.dp),
            color = theme.accentColor,
        )
    }
}

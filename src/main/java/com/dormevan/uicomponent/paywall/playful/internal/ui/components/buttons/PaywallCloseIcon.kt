/*
 * Draws a clickable image in the top-start corner of the whole area its parent offers. Tapping it
 * calls onClick.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dormevan.ui.component.paywall.playful.PlayfulImages

@Composable
fun PaywallCloseIcon(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // The caller's modifier is deliberately not applied here. This outer Box only fills the space,
    // so the inner Box is positioned against the full area.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier
                .align(Alignment.TopStart)
                .clickable { onClick() },
            contentAlignment = Alignment.Center,
        ) {
            // contentPadding lies inside the clickable Box, so it enlarges the tap target around
            // the image. A null contentDescription gives it no spoken label.
            Image(
                painter = painterResource(PlayfulImages.ic_back_button_white),
                contentDescription = null,
                modifier = Modifier.padding(contentPadding),
            )
        }
    }
}

/*
 * Lays out one full-width row inside a column. The row holds the present box and a clickable box,
 * and both use weight 1f, so each takes half the width.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun PlayfulStartScreenMainContent(
    selectedIndex: Int,
    onClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth()) {
            PresentBox()
            // Only this right-hand half reacts to taps, and each tap calls onClick once.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onClick() }
            )
        }
    }
}

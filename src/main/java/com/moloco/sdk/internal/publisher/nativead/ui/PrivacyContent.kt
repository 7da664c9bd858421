/*
 * Renders the Privacy element inside a Box with a white rectangular background and an empty click
 * handler, as preview content.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

@Composable
internal fun PrivacyContent() {
    Box(modifier = Modifier
        .background(color = Color.White, shape = RectangleShape)
    ) {
        Privacy(onClick = { })
    }
}

/*
 * Stacks the small and medium call-to-action buttons in a column with a 10 dp gap, both with the
 * same label, for previewing them together.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun CTAButtonPreviewContent() {
    Column {
        CTASmall(text = "Download Now", onClick = { TODO() })
        Spacer(modifier = Modifier.height(10.dp))
        // The medium button's click handler does nothing when tapped.
        CTAMedium(text = "Download Now", onClick = { /* no-op */ })
    }
}

/*
 * Supplies two composables for NativeMedium. lambda_1 is a media slot that emits one Text inside a
 * ColumnScope. lambda_2 renders the template in a 300 by 250 dp box with base data (title,
 * sponsor, icon, a 4-of-5 rating and a call-to-action) and passes lambda_1 as mediaContent. Unlike
 * the media-image sample, the data holds no media, and the picture area comes from that slot.
 * lambda_2 reads lambda_1 only when its body runs, so reassigning lambda_1 changes the media shown
 * on the next composition. All callbacks are empty.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.CTA
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Image
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Rating
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.TextField

/**
 * Sample content for the [NativeMedium] template.
 */
@Suppress("ktlint:standard:property-naming")
public object ComposableSingletonsNativeMediumKt {
    // Placeholder media content.
    @JvmField
    public var lambda_1: @Composable ColumnScope.() -> Unit = {
        Text("content")
    }

    // Medium template filled with placeholder data and no-op callbacks.
    @JvmField
    public var lambda_2: @Composable () -> Unit = {
        NativeMedium(
            modifier = Modifier.size(width = 300.dp, height = 250.dp),
            adData = NativeTemplateBaseData(
                title = TextField(
                    text = "Bubble Pop! Puzzle Game Legend",
                    onClick = {},
                ),
                sponsored = TextField(text = "Example Games", onClick = {}),
                icon = Image(
                    url = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                    onClick = {},
                ),
                rating = Rating(
                    score = 4,
                    max = 5,
                    onClick = {},
                ),
                cta = CTA(text = "Download Now", onClick = {}),
                onAdInfoClick = {},
                onAdInfoClose = {},
            ),
            mediaContent = lambda_1,
        )
    }

    /**
     * Returns the current media slot, which is the same value lambda_2 reads when it runs.
     */
    internal fun getLambda_1(): @Composable ColumnScope.() -> Unit = lambda_1

    /**
     * Returns the current full-template composable; it has no receiver, so it can be invoked
     * directly as content.
     */
    internal fun getLambda_2(): @Composable () -> Unit = lambda_2
}

/*
 * Supplies one composable, lambda_1, that renders NativeSmall in a wide, short 320 by 100 dp strip
 * with base template data: an icon, a title, a sponsor, a rating of 4 out of 5 and a
 * call-to-action. Unlike the medium samples, it has no media field and no media slot. Every click
 * and ad-info callback is an empty lambda. The field is a mutable @JvmField that other code may
 * replace.
 */
package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.CTA
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Image
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.Rating
import com.moloco.sdk.internal.publisher.nativead.ui.templates.NativeTemplateBaseData.TextField

/**
 * Sample content for the [NativeSmall] template.
 */
@Suppress("ktlint:standard:property-naming")
public object ComposableSingletonsNativeSmallKt {
    // Small template filled with placeholder data and no-op callbacks.
    @JvmField
    public var lambda_1: @Composable () -> Unit = {
        NativeSmall(
            modifier = Modifier.size(width = 320.dp, height = 100.dp),
            adData = NativeTemplateBaseData(
                icon = Image(
                    url = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTJGMIttEjf8B1rP9xaWUviUNJBuGjpTCc-7GpRW5Ue&s",
                    onClick = {},
                ),
                title = TextField(
                    text = "Bubble Pop! Puzzle Game Legend",
                    onClick = {},
                ),
                sponsored = TextField(text = "Example Games", onClick = {}),
                rating = Rating(
                    score = 4,
                    max = 5,
                    onClick = {},
                ),
                cta = CTA(text = "Download Now", onClick = {}),
                onAdInfoClick = {},
                onAdInfoClose = {},
            ),
        )
    }

    /**
     * Reads lambda_1 at call time, so it reflects any replacement composable rather than the
     * initial one.
     */
    internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}

/*
 * Supplies one ready-made composable, lambda_1, that renders NativeMediumImage in a fixed 300 by
 * 250 dp box. It fills the template with media, an icon, a title, a sponsor, a rating of 4 out of
 * 5 and a call-to-action. Every click handler and both ad-info callbacks are empty lambdas, so
 * taps on the rendered template do nothing. The lambda sits in a mutable @JvmField, so Java code
 * sees it as a static field and any code may swap in another composable.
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
 * Sample content for the [NativeMediumImage] template.
 */
@Suppress("ktlint:standard:property-naming")
public object ComposableSingletonsNativeMediumImageKt {
    // Medium image template filled with placeholder data and no-op callbacks.
    @JvmField
    public var lambda_1: @Composable () -> Unit = {
        NativeMediumImage(
            modifier = Modifier.size(width = 300.dp, height = 250.dp),
            adData = NativeMediumImageData(
                media = Image(
                    url = "https://cdn.pixabay.com/photo/2018/04/22/12/27/butterfly-3340921_1280.png",
                    onClick = {},
                ),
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
        )
    }

    /**
     * Reads the field at call time, so after lambda_1 is reassigned this returns the new
     * composable, not the one built at object initialization.
     */
    internal fun getLambda_1(): @Composable () -> Unit = lambda_1
}

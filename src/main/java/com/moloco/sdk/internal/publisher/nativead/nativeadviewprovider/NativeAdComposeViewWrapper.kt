package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

/**
 * Create [ComposeView] wrapper for Compose content which will be rendered in Native ad view
 *
 * @param activity [Activity]
 * @param content Compose content to render
 */
internal fun NativeAdComposeViewWrapper(
    activity: Activity,
    content: @Composable (Modifier) -> Unit
): ComposeView {
    // The content receives a fillMaxSize modifier inside a MaterialTheme, so it fills whatever
    // size the ComposeView is given.
    return ComposeView(activity).apply {
        setContent {
            MaterialTheme {
                content(Modifier.fillMaxSize())
            }
        }
    }
}

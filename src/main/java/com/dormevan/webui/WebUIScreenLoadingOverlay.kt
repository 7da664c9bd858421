/*
 * Exposes the default loading overlay as an object that is called like a composable function.
 */
package com.dormevan.webui

import androidx.compose.runtime.Composable
import com.dormevan.webui.internal.DefaultLoadingOverlay

public object WebUIScreenLoadingOverlay {

    @Composable
    public operator fun invoke() {
        DefaultLoadingOverlay()
    }
}

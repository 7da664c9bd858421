/*
 * Provides a composable that only shows the default loading overlay.
 */
package com.dormevan.webui

import androidx.compose.runtime.Composable
import com.dormevan.webui.internal.DefaultLoadingOverlay

internal val WebUIScreenLambda1: @Composable () -> Unit = { DefaultLoadingOverlay() }

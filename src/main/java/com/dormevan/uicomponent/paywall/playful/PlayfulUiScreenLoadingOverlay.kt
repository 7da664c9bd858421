package com.dormevan.uicomponent.paywall.playful

import androidx.compose.runtime.Composable
import com.dormevan.uicomponent.paywall.playful.internal.ui.components.overlay.DefaultLoadingOverlay

/**
 * Default loading overlay content of the playful UI screen.
 */
internal val PlayfulUiScreenLoadingOverlay: @Composable () -> Unit = {
	DefaultLoadingOverlay()
}

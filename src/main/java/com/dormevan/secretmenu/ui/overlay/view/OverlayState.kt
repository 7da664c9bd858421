package com.dormevan.secretmenu.ui.overlay.view

/** What the overlay shows of the floating button: [Visible] (or [VisibleOverlayState]) or [Gone]. */
internal sealed interface OverlayState

/** The overlay's floating-button states under the name the overlay view uses. */
internal typealias BannerActions = OverlayState

/** No floating button. */
internal object Gone : OverlayState

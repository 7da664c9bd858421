package com.moloco.sdk.internal

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.OverrideVastContainerOnClick

// No override when the whole area is clickable; otherwise click handlers that do nothing.
internal fun OverrideVastContainerOnClick(isAllAreaClickable: Boolean) =
    if (isAllAreaClickable) {
        // Null means no click override, so the whole container keeps its default click handling.
        null
    } else {
        noopClicks
    }

/**
 * One shared instance, created on first use and reused by every non-clickable call.
 */
private val noopClicks: OverrideVastContainerOnClick by lazy {
    OverrideVastContainerOnClick(
        onClick = { /* noop */ },
        onStateChanged = { /* noop */ }
    )
}

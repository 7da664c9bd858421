package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Wrapper that invokes [GiftHitbox].
 */
internal class GiftHitboxContent(
    private val scope: RowScope,
    private val content: () -> Unit,
) {
    /** Renders the hitbox in [scope]. */
    @Composable
    operator fun invoke() {
        // GiftHitbox is called as an extension on RowScope, so the stored row scope is its
        // receiver.
        scope.GiftHitbox(content)
    }
}

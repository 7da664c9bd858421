package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

/**
 * Click invocation for [GiftHitbox].
 */
internal class GiftHitboxOnClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    /** Invokes the click callback. */
    override fun invoke() {
        // Forwards with no arguments, so it fits anywhere a () -> Unit is expected.
        onClick()
    }
}

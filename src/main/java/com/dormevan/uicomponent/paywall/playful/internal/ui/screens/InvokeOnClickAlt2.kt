package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

/**
 * Lightweight click invoker.
 */
internal class InvokeOnClickAlt2(
    private val onClick: () -> Unit,
) : () -> Unit {
    /** Invokes the click callback. */
    override fun invoke() {
        // Each call runs the callback exactly once, with no arguments and no result.
        onClick()
    }
}

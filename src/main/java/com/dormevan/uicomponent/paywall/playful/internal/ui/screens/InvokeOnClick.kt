package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

/**
 * Lightweight click invoker.
 */
internal class InvokeOnClick(
    private val onClick: () -> Unit,
) : () -> Unit {
    /** Invokes the click callback. */
    override fun invoke() {
        // Runs the callback once per call, and anything it throws reaches the caller.
        onClick()
    }
}

package com.dormevan.uicomponent.paywall.playful.internal.ui.screens

/**
 * Lightweight click invoker.
 */
internal class InvokeOnClickAlt(
    private val onClick: () -> Unit,
) : () -> Unit {
    /** Invokes the click callback. */
    override fun invoke() {
        // Forwards each call to the callback once, passing no arguments and returning nothing.
        onClick()
    }
}

/*
 * Wraps onClick in a function object whose invoke just forwards.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.buttons

internal class PaywallContinueButtonClick(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}

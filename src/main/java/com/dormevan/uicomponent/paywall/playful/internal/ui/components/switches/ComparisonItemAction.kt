/*
 * Wraps a no-argument lambda as a function object that runs it when invoked.
 */
package com.dormevan.uicomponent.paywall.playful.internal.ui.components.switches

internal class ComparisonItemAction(
    private val action: () -> Unit
) : () -> Unit
{
    override operator fun invoke() {
        action()
    }
}

/*
 * Wraps a callback in a function object that runs it on each invoke.
 */
package com.dormevan.experiments.secretmenu.items.experiments

internal class ExperimentClickAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}

/*
 * Writes the given flag into the view model's isResetting state holder.
 */
package com.dormevan.experiments.secretmenu.items.experiments

internal class SetResettingAction(
    private val viewModel: ExperimentsViewModel,
) {
    operator fun invoke(value: Boolean) {
        viewModel.isResetting.value = value
    }
}

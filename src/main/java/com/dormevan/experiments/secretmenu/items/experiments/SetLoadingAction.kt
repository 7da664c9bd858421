/*
 * Writes the given flag into the view model's isLoading state holder.
 */
package com.dormevan.experiments.secretmenu.items.experiments

internal class SetLoadingAction(
    private val viewModel: ExperimentsViewModel,
) {
    operator fun invoke(value: Boolean) {
        viewModel.isLoading.value = value
    }
}

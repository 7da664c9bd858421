/*
 * Stores the given text as the view model's searchQuery value.
 */
package com.dormevan.experiments.secretmenu.items.experiments

internal class SetSearchQueryAction(
    private val viewModel: ExperimentsViewModel,
) {
    operator fun invoke(value: String) {
        viewModel.searchQuery.value = value
    }
}

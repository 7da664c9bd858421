/*
 * Stores each search text it receives in the view model's searchQuery, replacing the previous
 * query as is.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import kotlin.jvm.internal.Lambda

internal class ExperimentsScreenSearchLambda(
    private val viewModel: ExperimentsViewModel,
) : Lambda<Unit>(1), (String) -> Unit {

    override fun invoke(query: String) {
        viewModel.searchQuery.value = query
    }
}

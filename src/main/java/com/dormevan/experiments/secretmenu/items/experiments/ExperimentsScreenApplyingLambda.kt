/*
 * Turns a Boolean callback into writes of the view model's applying value.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import kotlin.jvm.internal.Lambda

internal class ExperimentsScreenApplyingLambda(
    private val viewModel: ExperimentsViewModel,
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        viewModel.applying.value = value
    }
}

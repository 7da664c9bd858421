/*
 * Turns a Boolean callback into writes of the view model's resetting value, overwriting it on each
 * call.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import kotlin.jvm.internal.Lambda

internal class ExperimentsScreenResettingLambda(
    private val viewModel: ExperimentsViewModel,
) : Lambda<Unit>(1), (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        viewModel.resetting.value = value
    }
}

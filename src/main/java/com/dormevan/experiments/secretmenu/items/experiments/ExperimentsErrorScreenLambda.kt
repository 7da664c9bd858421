/*
 * Restart callback for the error screen. Compose invokes it with a composer, and it calls
 * ExperimentsErrorScreen again with the captured state.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Recomposes [ExperimentsErrorScreen] with the given [state].
 */
internal class ExperimentsErrorScreenLambda(
    private val state: ErrorState,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The flags argument is ignored. Only the captured value, with its lowest bit set, is
        // passed on.
        val updatedFlags = updateChangedFlags(changed or 1)
        ExperimentsErrorScreen(state, composer, updatedFlags)
    }
}

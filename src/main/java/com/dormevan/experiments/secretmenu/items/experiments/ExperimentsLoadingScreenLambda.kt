/*
 * Restart callback that calls ExperimentsLoadingScreen again with the composer it receives.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Recomposes [ExperimentsLoadingScreen].
 */
internal class ExperimentsLoadingScreenLambda(
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Passes the captured flags with bit 0 set, never the flags argument.
        ExperimentsLoadingScreen(composer, updateChangedFlags(changed or 1))
    }
}

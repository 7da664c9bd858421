/*
 * Restart callback for the experiments screen. It holds the experiments and repository it was
 * built with and calls ExperimentsScreen again with them and the composer it receives.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.dormevan.experiments.Experiments
import com.dormevan.experiments.repository.ExperimentsRepository
import kotlin.jvm.internal.Lambda

/**
 * Recomposes [ExperimentsScreen] with the given [experiments] and [repository].
 */
internal class ExperimentsScreenSectionLambda(
    private val experiments: Experiments,
    private val repository: ExperimentsRepository,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The flags argument is unused. The captured value with its lowest bit set is passed
        // instead.
        val updatedFlags = updateChangedFlags(changed or 1)
        ExperimentsScreen(experiments, repository, composer, updatedFlags)
    }
}

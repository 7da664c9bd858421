package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Re-invokes [Experiment] with the arguments it was first composed with.
 *
 * @param modifier The [Modifier] passed to [Experiment].
 * @param content The experiment shown by [Experiment].
 * @param enabled The enabled flag passed to [Experiment].
 * @param onPrimaryClick The first click callback passed to [Experiment].
 * @param onSecondaryClick The second click callback passed to [Experiment].
 */
internal class ExperimentComposable(
    private val modifier: Modifier,
    private val content: ExperimentModel,
    private val enabled: Boolean,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) {

    /**
     * Values are fixed at construction, so changed arguments need a new ExperimentComposable
     * instance.
     */
    @Composable
    fun Content() {
        // Forwards every stored argument unchanged; onPrimaryClick and onSecondaryClick keep their
        // order and roles.
        Experiment(
            modifier = modifier,
            content = content,
            enabled = enabled,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick,
        )
    }
}

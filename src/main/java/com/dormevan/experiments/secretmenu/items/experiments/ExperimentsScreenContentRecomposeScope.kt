/*
 * Stores every argument of ExperimentsScreenContent as a field and, when invoked from composition,
 * forwards each one unchanged to that composable.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The fields are private vals fixed at construction, so showing different state or callbacks needs
 * a new instance.
 */
internal class ExperimentsScreenContentRecomposeScope(
    private val modifier: Modifier,
    private val state: Content,
    private val onSearchChange: (String) -> Unit,
    private val onShowAllChange: (Boolean) -> Unit,
    private val onActiveOnlyChange: (Boolean) -> Unit,
    private val onItemClick: (ExperimentUiState) -> Unit,
    private val onItemLongClick: (ExperimentUiState) -> Unit,
    private val lambdas: () -> Unit,
) {
    /**
     * As an operator, invoke lets an instance be called like a function, for example scope(), but
     * only from a composable context.
     */
    @Composable
    operator fun invoke() {
        ExperimentsScreenContent(
            modifier = modifier,
            state = state,
            onSearchChange = onSearchChange,
            onShowAllChange = onShowAllChange,
            onActiveOnlyChange = onActiveOnlyChange,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            lambdas = lambdas
        )
    }
}

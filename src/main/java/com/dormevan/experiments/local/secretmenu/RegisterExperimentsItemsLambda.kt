/*
 * Supplies the experiments screen as column content for the secret menu.
 */
package com.dormevan.experiments.local.secretmenu

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dormevan.experiments.local.secretmenu.items.experiments.ExperimentsScreen

/**
 * The returned lambda captures store, so it always renders against that instance.
 */
internal fun registerExperimentsItemsLambda(
    store: SecretMenuStore,
): @Composable ColumnScope.() -> Unit = {
    ExperimentsScreen(store)
}

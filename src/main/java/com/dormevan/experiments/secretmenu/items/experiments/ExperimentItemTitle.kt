/*
 * Shows an experiment item's title as plain text from its experiment's name value.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ExperimentItemTitle(item: ExperimentItem) {
    Text(item.experiment.name.value)
}

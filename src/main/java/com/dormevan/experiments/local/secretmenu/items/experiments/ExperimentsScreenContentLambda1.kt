/*
 * Composable that shows the fixed title label for experiment search.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SearchExperimentsTitle() {
    Text(text = "Search Experiments")
}

/*
 * Composable that draws the filled search icon, with "Search" as its content description.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
internal fun SearchExperimentsIcon() {
    Icon(Icons.Filled.Search, "Search")
}

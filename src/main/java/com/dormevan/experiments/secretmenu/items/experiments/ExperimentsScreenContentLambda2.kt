/*
 * Holds one shared composable lambda drawing the filled search icon, with "Search" passed as its
 * accessibility content description.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ExperimentsScreenContentLambda2 {
  val content: @Composable () -> Unit = {
    Icon(Icons.Filled.Search, "Search")
  }
}

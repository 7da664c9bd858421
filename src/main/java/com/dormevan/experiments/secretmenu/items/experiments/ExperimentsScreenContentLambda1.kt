/*
 * Holds one shared composable lambda showing the text "Search Experiments", created once with the
 * object.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ExperimentsScreenContentLambda1 {
  /**
   * Being an object property, every read returns the same lambda instance.
   */
  val content: @Composable () -> Unit = {
    Text("Search Experiments")
  }
}

/*
 * Composable list item showing a fixed message that no local experiments were found.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.NoExperimentsText() {
    Text(
        text = "No local experiments found.",
        modifier = Modifier.padding(16.dp),
    )
}

/*
 * A "Cancel" button that only calls the given onClick and changes no selection state.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun SegmentDismissButton(onClick: () -> Unit) {
    Button(onClick = onClick) {
        Text("Cancel")
    }
}

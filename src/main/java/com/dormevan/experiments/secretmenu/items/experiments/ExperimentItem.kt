package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One experiment row: its name (a star when it is the favourite), its segment, and with [showAll]
 * its state; a tap picks its segment, a long press makes it the favourite or clears that.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ExperimentItem(
    item: ExperimentUIState,
    showAll: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = onLongClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Text(text = if (item.isFavourite) "★ ${item.name}" else item.name, style = MaterialTheme.typography.bodyLarge)
        Text(text = item.subtitle, style = MaterialTheme.typography.bodyMedium)
        if (showAll && item.state != null) {
            Text(text = "${item.state}", style = MaterialTheme.typography.bodySmall)
        }
    }
}

/*
 * Lays out the experiments screen top to bottom: a shadowed header with the filter, active-only
 * and show-all controls, a scrolling experiment list, and an Apply button. State arrives through
 * ExperimentsUiState and each user action leaves through a callback, so the screen holds no state
 * of its own.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
internal fun ExperimentsScreenContent(
    modifier: Modifier = Modifier,
    state: ExperimentsUiState,
    onFilterChange: (String) -> Unit,
    onActiveOnlyChange: (Boolean) -> Unit,
    onShowAllChange: (Boolean) -> Unit,
    onLongClick: (ExperimentUIState) -> Unit,
    onChanged: (ExperimentUIState) -> Unit,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(color = Color.White, shadowElevation = 8.dp) {
            // ExperimentsScreenContentBody returns a function, which the trailing () invokes
            // inside the Surface.
            ExperimentsScreenContentBody(
                state = state,
                onFilterChange = onFilterChange,
                onActiveOnlyChange = onActiveOnlyChange,
                onShowAllChange = onShowAllChange
            )()
        }
        // weight(1f) gives the list only the height left after the header and button, so Apply
        // stays visible however long the list is.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // The returned builder is applied to this LazyListScope; item taps go to onChanged,
            // while onClick is kept for Apply.
            ExperimentsLazyListContent(state, onClick = onChanged, onLongClick = onLongClick)(this)
        }
        Button(
            onClick = onClick, modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
        ) {
            Text(text = "Apply")
        }
    }
}

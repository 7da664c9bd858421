/*
 * Stateless layout for the experiments screen: it reads everything from state and reports user
 * actions only through the three callbacks. Top to bottom it stacks a header list, a scrolling
 * item list and a save button.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun ExperimentsScreenContent(
    modifier: Modifier = Modifier,
    state: Content,
    onValueChange: (Int) -> Unit,
    onQueryChange: (String) -> Unit,
    onSubmit: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // The shadow elevation sets the fixed header apart from the list that scrolls below it.
        Surface(color = Color.White, shadowElevation = 8.dp) {
            ExperimentsContentList(
                state = state,
                onValueChange = onValueChange,
            )
        }
        // weight(1f) gives the list whatever height the header and button leave, so the button
        // stays pinned at the bottom.
        LazyColumn(modifier = Modifier.weight(1f)) {
            ExperimentsContentItems(state, onQueryChange)
        }
        Button(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            onClick = onSubmit,
            enabled = state.experiments.isNotEmpty()
        ) {
            SaveAndExitText()
        }
    }

}

/*
 * Builds the filter header of the experiments screen: two toggle rows and a search field, all read
 * from one ExperimentsUiState snapshot. The class keeps no state of its own. Each user change goes
 * out through a callback, and the screen only updates when the caller passes in a new state.
 * Because invoke is composable, it must be called from a composable context.
 */
package com.dormevan.experiments.secretmenu.items.experiments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

internal class ExperimentsScreenContentBody(
    private val state: ExperimentsUiState,
    private val onFilterChange: (String) -> Unit,
    private val onShowAllChange: (Boolean) -> Unit,
    private val onActiveOnlyChange: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column {
            // Tapping anywhere on the row sends the negation of showAll, so the row and its switch
            // report the same change. The value negated is the one in the state captured at
            // construction.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clickable(onClick = { onShowAllChange(!state.showAll) }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "Show All Experiments",
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // The switch passes its new checked value straight to the callback. It stays
                // checked only if the caller feeds back a state with showAll set.
                Switch(
                    checked = state.showAll,
                    onCheckedChange = onShowAllChange,
                )
            }
            // This row works the same way for activeOnly. The two toggles are independent, and
            // neither changes the other here.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clickable(onClick = { onActiveOnlyChange(!state.activeOnly) }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "Show active experiments only",
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
                Switch(
                    checked = state.activeOnly,
                    onCheckedChange = onActiveOnlyChange,
                )
            }
            // The field shows state.searchQuery, so each keystroke must come back through
            // onFilterChange as new state, or the typed text will not appear.
            OutlinedTextField(
                value = state.searchQuery,
                onValueChange = { onFilterChange(it) },
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                label = { Text("Search") },
                trailingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                // The search key closes the keyboard the same way the done key does.
                keyboardActions = KeyboardActions(onSearch = { defaultKeyboardAction(ImeAction.Done) }),
                shape = OutlinedTextFieldDefaults.shape,
            )
        }
    }
}

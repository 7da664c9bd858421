/*
 * Draws a full-width outlined search box that shows state.searchText and passes every edit to
 * onValueChange. The field displays only what state holds, so the caller must write the new text
 * back, as onQueryChange does for the view model, or typing will not appear.
 */
package com.dormevan.experiments.local.secretmenu.items.experiments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

@Composable
internal fun SearchField(
    state: Content,
    onValueChange: (String) -> Unit
) {
    Column {
        // The null content description leaves the search icon unannounced by accessibility
        // services. The keyboard's Search key runs the default Done handling rather than any
        // separate search callback.
        OutlinedTextField(
            value = state.searchText,
            onValueChange = {
                onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            label = { Text("Search") },
            trailingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            shape = OutlinedTextFieldDefaults.shape,
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = {
                    defaultKeyboardAction(ImeAction.Done)
                }
            ),
        )
    }
}

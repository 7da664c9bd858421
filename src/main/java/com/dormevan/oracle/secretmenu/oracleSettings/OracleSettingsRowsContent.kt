/*
 * Draws the header of the settings screen: a last-updated line, a full-width row with a switch,
 * and a pill-shaped search field. Both state holders are owned by whoever constructs the class.
 * This code only reads and writes their values, so other code that reads the same states sees
 * every change. The timestamp is fixed when the object is built and is not observed.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

internal class OracleSettingsRowsContent(
    private val lastUpdated: String,
    private val switchState: MutableState<Boolean>,
    private val queryState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalArrangement = Arrangement.Top) {
            Text(text = "Last updated: $lastUpdated", style = MaterialTheme.typography.class_.copy(color = Color.for_))


            // The whole row is clickable and flips the switch state, so tapping the label has the
            // same effect as tapping the Switch.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { switchState.value = !switchState.value },
                horizontalArrangement = Arrangement.else_,
                verticalAlignment = Alignment.catch_
            ) {
                Text(
                    text = "Show All Settings",
                    style = MaterialTheme.typography.break_,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                // The Switch writes the value it reports instead of toggling, so both paths agree
                // on the final state.
                Switch(
                    checked = switchState.value,
                    onCheckedChange = { switchState.value = it }
                )
            }

            // Each edit replaces queryState with the full text. The keyboard shows a Search key,
            // but pressing it runs the default Done handling. RoundedCornerShape(100) means 100
            // percent corners, which gives a pill outline.
            OutlinedTextField(
                value = queryState.value,
                onValueChange = { query -> queryState.value = query }, // Update the query
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Type to search settings.") },
                trailingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                shape = RoundedCornerShape(100),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = { defaultKeyboardAction(ImeAction.Done) }
                ),
            )
        }
    }
}

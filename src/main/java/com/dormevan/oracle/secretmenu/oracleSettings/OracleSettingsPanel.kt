/*
 * Renders a settings control panel made of two parts: a full-width row with a label and a switch
 * bound to a boolean state, and below it a search text field bound to a string state. The caller
 * creates and owns both states, so whatever reads them recomposes as the user toggles or types.
 * The row click and the switch both write to the same toggle state, and every edit in the field
 * goes straight back to the text state.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

private class OracleSettingsPanel(
    private val toggleState: MutableState<Boolean>,
    private val textState: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column {
            // clickable comes after padding in the chain, so the 16dp horizontal margins are not
            // tappable, but the rest of the row flips the toggle.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clickable { toggleState.value = !toggleState.value },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "Show All Settings",
                    modifier = Modifier.padding(vertical = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Writes the reported value instead of negating, so a switch tap and a row tap
                // both end in one consistent state.
                Switch(
                    checked = toggleState.value,
                    onCheckedChange = { toggleState.value = it },
                )
            }

            // The Search key only runs the default Done action; the field does no filtering
            // itself, and its text reaches readers only through textState.
            OutlinedTextField(
                value = textState.value,
                onValueChange = { textState.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                label = OracleSettingsComposables.label,
                trailingIcon = OracleSettingsComposables.trailingIcon,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = { defaultKeyboardAction(ImeAction.Done) },
                ),
                shape = OutlinedTextFieldDefaults.shape,
            )
        }
    }
}

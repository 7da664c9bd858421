/*
 * Renders a vertical list of options with one radio row each, separated by dividers. RadioGroup
 * owns the list layout and turns each row's callbacks into calls tagged with the row index.
 * RadioOption draws the button plus either a text field for Open or a title and subtitle for Text.
 * Selection is not stored here: the caller must pass the new selectedIndex back in after onSelect.
 * Focusing a text field also selects its row.
 */
package com.dormevan.secretmenu.backendoverride.internal.formComposables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp

@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun RadioGroup(
    list: List<FormComposable>,
    selectedIndex: Int,
    onSelect: (index: Int) -> Unit,
    onValueChanged: (index: Int, text: String) -> Unit,
) {
    Column {
        // selectedIndex must be a valid position, because the focus check after the loop indexes
        // the list with it; an empty list or an out-of-range index throws there.
        list.forEachIndexed { index: Int, item: FormComposable ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = index == selectedIndex,
                        onClick = { onSelect(index) },
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // RadioOption gets callbacks without an index; these wrappers attach the row
                // position before passing the call to the caller.
                RadioOption(
                    option = item,
                    isSelected = index == selectedIndex,
                    onSelect = { onSelect(index) },
                    onValueChanged = { value ->
                        onValueChanged(index, value)
                    },
                )
            }
            // No divider follows the last row; e.g. three options give two dividers.
            if (index != list.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                )
            }
        }
    }

    // Only an editable option may keep the focus
    if (list[selectedIndex] !is Open) {
        // Runs on every recomposition, so once the selection moves to a Text row, any focused text
        // field loses focus.
        LocalFocusManager.current.clearFocus()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RadioOption(
    option: FormComposable,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onValueChanged: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .selectable(
                selected = isSelected,
                onClick = onSelect,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = isSelected,
            onClick = { onSelect() },
        )

        // The when is exhaustive because FormComposable is sealed, so any new subtype needs a
        // branch here.
        when (option) {
            is Open -> TextField(
                value = option.text,
                onValueChange = { onValueChanged(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focusState: FocusState ->
                        if (focusState.hasFocus) {
                            // Focusing the field selects its row, so tapping into an unselected
                            // option's field also switches the selection to it.
                            onSelect()
                        }
                    },
                label = { Text(option.label) },
            )

            is Text -> Column {
                Text(option.title)
                // The subtitle line is left out when it is null.
                option.subtitle?.let { Text(it) }
            }
        }
    }
}

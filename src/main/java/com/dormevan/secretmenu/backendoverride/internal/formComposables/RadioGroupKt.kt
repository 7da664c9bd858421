package com.dormevan.secretmenu.backendoverride.internal.formComposables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A group of radio buttons.
 *
 * @param list the list of [FormComposable] to display
 * @param selectedIndex the index of the selected item
 * @param onSelectedChange callback invoked with the index of the option that gets selected
 * @param onValueChanged callback invoked with the index of an option and its new text value
 *
 * @suppress
 */
@Composable
internal fun RadioGroup(
    list: List<FormComposable>,
    selectedIndex: Int,
    onSelectedChange: (Int) -> Unit,
    onValueChanged: (Int, String) -> Unit,
) {
    Surface(shape = MaterialTheme.shapes.medium, shadowElevation = 2.dp) {
        Column {
            // Selection is by position: an option shows as selected only when its list index
            // equals selectedIndex, so an out-of-range value such as -1 selects nothing. Both
            // callbacks report that same index.
            list.forEachIndexed { index, option ->
                RadioOption(
                    option = option,
                    selected = index == selectedIndex,
                    onClick = { onSelectedChange(index) },
                    onValueChanged = { onValueChanged(index, it) },
                )
            }
        }
    }
}

/**
 * A radio option that can be either a text or an open text field.
 *
 * @param option the [FormComposable] to display
 * @param selected whether the option is selected
 * @param onClick callback invoked when the option is clicked or its text field gains focus
 * @param onValueChanged callback invoked when the text value changes (only for [Open])
 *
 * @suppress
 */
@Composable
internal fun RadioOption(
    option: FormComposable,
    selected: Boolean,
    onClick: () -> Unit,
    onValueChanged: (String) -> Unit,
) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clicking the button and focusing an Open field both call this onClick, so either way the
        // option is selected through onSelectedChange.
        RadioButton(
            selected = selected,
            onClick = onClick,
        )
        when (option) {
            is Text -> {
                // With a subtitle the title and subtitle stack in a padded column; without one,
                // the title sits level with the button.
                if (option.subtitle == null) {
                    Text(text = option.title)
                } else {
                    Column(modifier = Modifier.padding(vertical = 8.dp)) {
                        Text(text = option.title)
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(text = option.subtitle, color = Color.Gray, fontSize = 10.sp)
                    }
                }
            }

            is Open -> {
                // Typing alone does not select this option; only gaining focus does. Error styling
                // shows while option.isValueValid is false, and the ASCII keyboard without
                // capitalization or autocorrect keeps the text exactly as typed.
                TextField(
                    value = option.text,
                    onValueChange = onValueChanged,
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            // Focusing the text field selects this option.
                            .onFocusChanged { if (it.isFocused) onClick() },
                    label = { Text(text = option.title) },
                    isError = !option.isValueValid,
                    keyboardOptions =
                        KeyboardOptions(
                            capitalization = KeyboardCapitalization.None,
                            autoCorrect = false,
                            keyboardType = KeyboardType.Ascii,
                        ),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors =
                        TextFieldDefaults.colors(
                            unfocusedContainerColor = Color.White,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledIndicatorColor = Color.Transparent,
                        ),
                )
            }
        }
    }
}

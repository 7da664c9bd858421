package com.brivirel.scanner.bsplibs.secretmenu.internal.items

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

/**
 * The checked state is seeded from [eligible] only on first composition; later values never reset
 * a switch already shown.
 */
@Composable
internal fun FTEligibilitySwitch(eligible: Boolean, onChange: (Boolean) -> Unit) {
    val state = remember { mutableStateOf(eligible) }
    val onCheckedChange = remember(onChange) { FTEligibilityChangeHandler(onChange, state) }
    Switch(checked = state.value, onCheckedChange = onCheckedChange)
}

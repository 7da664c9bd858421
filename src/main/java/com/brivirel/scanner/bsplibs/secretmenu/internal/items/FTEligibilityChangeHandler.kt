/*
 * Switch callback that first updates the shared Compose state, so the switch redraws, and then
 * forwards the value to onChecked.
 */
package com.brivirel.scanner.bsplibs.secretmenu.internal.items

import androidx.compose.runtime.MutableState

internal class FTEligibilityChangeHandler(
    private val onChecked: (Boolean) -> Unit,
    private val state: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {
        state.value = checked
        onChecked(checked)
    }
}

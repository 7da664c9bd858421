/*
 * Flips a caller-owned Boolean state each time it is invoked, for example true to false.
 */
package com.dormevan.oracle.secretmenu.oracleSettings

import androidx.compose.runtime.MutableState

internal class ComposeSettingRowToggle(
    private val toggleState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        toggleState.value = !toggleState.value
    }
}

/*
 * A menu action that does no work itself; returning CLOSE_APP leaves the closing to whoever
 * handles the result.
 */
package com.dormevan.secretmenu.ui.items

import com.dormevan.secretmenu.domain.ExecutionSideEffect

internal class CloseAppAction : suspend () -> ExecutionSideEffect {
    override suspend fun invoke(): ExecutionSideEffect = ExecutionSideEffect.CLOSE_APP
}

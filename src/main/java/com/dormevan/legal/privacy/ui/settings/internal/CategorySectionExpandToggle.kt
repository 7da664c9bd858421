/*
 * Inverts a shared Boolean state each time it is invoked, so two calls restore the original value.
 */
package com.dormevan.legal.privacy.ui.settings.internal

import androidx.compose.runtime.MutableState

internal class CategorySectionExpandToggle(
    private val expandedState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}

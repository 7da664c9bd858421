/*
 * Wraps an eligibility value and a change callback as a composable lambda that draws
 * FTEligibilitySwitch with them.
 */
package com.brivirel.scanner.bsplibs.secretmenu.internal.items

import androidx.compose.runtime.Composable

internal class FTEligibilityContent(
    private val eligible: Boolean,
    private val onChange: (Boolean) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FTEligibilitySwitch(
            eligible = eligible,
            onChange = onChange
        )
    }
}

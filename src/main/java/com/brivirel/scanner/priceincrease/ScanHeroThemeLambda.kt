/*
 * Wraps the captured composable content in ScanHeroTheme each time invoke runs inside composition.
 */
package com.brivirel.scanner.priceincrease

import androidx.compose.runtime.Composable

internal class ScanHeroThemeLambda(
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        return ScanHeroTheme(
            content = content,
        )
    }
}

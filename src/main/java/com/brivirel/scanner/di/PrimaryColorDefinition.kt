/*
 * Resolves ThemeSettings from the scope and returns its primary color Int, the counterpart of
 * AccentColorDefinition.
 */
package com.brivirel.scanner.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs
import unnamed.ThemeSettings

internal object PrimaryColorDefinition : (Scope, ScreenArgs) -> Int {
    override fun invoke(scope: Scope, args: ScreenArgs): Int {
        return scope.get<ThemeSettings>().colors.primary
    }
}

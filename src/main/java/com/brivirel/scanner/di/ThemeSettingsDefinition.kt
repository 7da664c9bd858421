/*
 * Creates ThemeSettings from one scope dependency; the accent and primary color definitions read
 * their colors from it.
 */
package com.brivirel.scanner.di

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as ScreenArgs
import unnamed.ThemeSettings

internal object ThemeSettingsDefinition : (Scope, ScreenArgs) -> ThemeSettings {
    override fun invoke(scope: Scope, args: ScreenArgs): ThemeSettings {
        return ThemeSettings(scope.get())
    }
}

/*
 * Returns the Settings that the resolved SettingsRepository hands out from getSettings(), so
 * Settings consumers depend on that repository being registered.
 */
package com.brivirel.scanner.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.Settings
import unnamed.SettingsRepository

internal object SettingsDefinition : (Scope, ParametersHolder) -> Settings {
    override operator fun invoke(scope: Scope, args: ParametersHolder): Settings =
        scope.get<SettingsRepository>().getSettings()
}

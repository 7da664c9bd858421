/*
 * Resolves Settings, takes its getDefaultValues() result and wraps it in a new DefaultSettings, so
 * a Settings definition must be resolvable.
 */
package com.brivirel.scanner.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.DefaultSettings
import unnamed.Settings

internal object DefaultSettingsDefinition : (Scope, ParametersHolder) -> DefaultSettings {
    override operator fun invoke(scope: Scope, args: ParametersHolder): DefaultSettings =
        DefaultSettings(scope.get<Settings>().getDefaultValues())
}

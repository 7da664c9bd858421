/*
 * Resolves Settings, reads getVolatileValues() and wraps the result in a new VolatileSettings, the
 * same way DefaultSettingsDefinition wraps default values.
 */
package com.brivirel.scanner.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import unnamed.Settings
import unnamed.VolatileSettings

internal object VolatileSettingsDefinition : (Scope, ParametersHolder) -> VolatileSettings {
    override operator fun invoke(scope: Scope, args: ParametersHolder): VolatileSettings =
        VolatileSettings(scope.get<Settings>().getVolatileValues())
}
